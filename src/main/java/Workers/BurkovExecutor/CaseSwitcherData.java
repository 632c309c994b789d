package Workers.BurkovExecutor;

/**
 * The case switcher's settings, read from its config: it has none.
 */
class CaseSwitcherData
{
}

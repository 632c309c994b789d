package Workers.BurkovExecutor;

import Pipeline.BurkovConfig.BaseGrammar;

/**
 * The case switcher has no setting, so its config holds no key.
 */
class CaseSwitcherGrammar extends BaseGrammar
{
}

package Workers.BurkovExecutor;

import java.util.Map;
import java.util.logging.Logger;

/**
 * The case switcher has no setting, so a config that passed its grammar holds nothing to check.
 */
class CaseSwitcherSemanticParser
{
    CaseSwitcherSemanticParser(Logger log)
    {
    }

    CaseSwitcherData Parse(Map<String, String> cfg_data)
    {
        return new CaseSwitcherData();
    }
}

package Pipeline.BurkovConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Reads a config file of "KEY = VALUE" lines into a map; blank lines are skipped.
 */
public class SyntaxParser
{
    private final Logger log;

    public SyntaxParser(Logger log)
    {
        this.log = log;
    }

    // Null when the file cannot be read or a line is not a key of the grammar with a value.
    public Map<String, String> parse(String file_name, BaseGrammar grammar)
    {
        Map<String, String> result = new HashMap<>();
        try
        {
            for (String line : Files.readAllLines(Paths.get(file_name)))
            {
                if (line.isBlank())
                {
                    continue;
                }
                int pos = line.indexOf('=');
                String key = pos < 0 ? null : line.substring(0, pos).trim();
                if (!grammar.hasToken(key))
                {
                    log.info("Syntax parser failed: invalid config line \"" + line + "\"!\n");
                    return null;
                }
                result.put(key, line.substring(pos + 1).trim());
            }
        }
        catch (IOException e)
        {
            log.info("Syntax parser failed: cannot read config file " + file_name + "!\n");
            return null;
        }
        return result;
    }
}

package Pipeline.BurkovConfig;

import java.util.Arrays;

/**
 * The keys a worker's config file may hold.
 */
public abstract class BaseGrammar
{
    private final String[] tokens;

    protected BaseGrammar(String... tokens)
    {
        this.tokens = tokens;
    }

    public boolean hasToken(String token)
    {
        return Arrays.asList(tokens).contains(token);
    }
}

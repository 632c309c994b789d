/*
 * Inverts the case of ASCII letters in each block pulled from the upstream producer, then hands
 * control to the downstream worker, which reads the changed block back through getBuffer. The
 * buffer field is the shared state. invertCase must fill it before calling the neighbour's
 * execute, because the neighbour pulls its data during that call.
 */
package Workers.BurkovExecutor;

import Pipeline.BaseByteConverter;

import java.util.logging.Logger;

import ru.spbstu.pipeline.IConsumer;
import ru.spbstu.pipeline.IProducer;
import ru.spbstu.pipeline.RC;
import ru.spbstu.pipeline.TYPE;

class CaseSwitcher extends BaseByteConverter
{
    private static final CaseSwitcherGrammar gr = new CaseSwitcherGrammar();
    public static CaseSwitcherGrammar getGrammar()
    {
        return gr;
    }

    private final IConsumer neighbour;
    private final byte upper_min_letter;
    private final byte upper_max_letter;
    private final byte lower_min_letter;
    private final byte lower_max_letter;
    private byte[] buffer;

    // constructor and initialization functions
    public CaseSwitcher(Logger log, CaseSwitcherData data, IConsumer neighbour, IProducer producer,TYPE input_type)
    {
        super(log,producer.getMediator(input_type),input_type);
        this.neighbour = neighbour;
        // The bounds are ASCII codes: 'A'..'Z' is 65..90 and 'a'..'z' is 97..122, so the two
        // ranges are 32 apart.
        upper_min_letter=65;
        upper_max_letter=90;
        lower_min_letter=97;
        lower_max_letter=122;
    }

    // functional processing method: inverts the case of ASCII letters in the data
    public RC invertCase()
    {
        if (data_src == null || converter == null)
        {
            writeLoggerInfo("Executor execution failed: invalid mediator!\n");
            return RC.CODE_FAILED_PIPELINE_CONSTRUCTION;
        }
        buffer=converter.convert(data_src.getData());
        if(buffer==null)
        { // pipe ran out of data
            // The neighbour still runs while buffer is null, so its read through the mediator
            // returns null and the end of data passes downstream.
            return neighbour.execute();
        }
        for (int i = 0; i < buffer.length; ++i)
        {
            if (buffer[i] >= lower_min_letter && buffer[i] <= lower_max_letter)
            {
                // Lowercase moves down by 32: 'b' (98) becomes 'B' (66). Bytes outside both ranges
                // stay unchanged, and that includes negative signed bytes.
                buffer[i] += (upper_min_letter - lower_min_letter);
            }
            else if (buffer[i] >= upper_min_letter && buffer[i] <= upper_max_letter)
            {
                buffer[i] += (lower_min_letter - upper_min_letter);
            }
        }
        RC res = neighbour.execute();
        if (res == null)
        {
            writeLoggerInfo("Executor execution failed: invalid return value from next worker!\n");
        }
        else if (res != RC.CODE_SUCCESS)
        {
            writeLoggerInfo("Executor execution failed: next worker failed!\n");
        }
        return res;
    }

    // internal communication
    byte[] getBuffer()
    {
        return buffer;
    }
}

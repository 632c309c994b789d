/*
 * Wraps a CaseSwitcher as a pipeline executor. setConfig parses a config file through the syntax
 * parser with the switcher's grammar, then through the semantic parser, and stores the result. The
 * first execute builds the switcher from that data plus the consumer, producer and input type held
 * by the base class, and every execute then runs one invertCase pass. Downstream workers read the
 * result through mediators that fetch the switcher's current buffer and either return it as bytes
 * or convert it to chars or shorts. setConfig and the pipeline wiring must come before execute,
 * which otherwise fails.
 */
package Workers.BurkovExecutor;

import Pipeline.BaseWorkerManager;
import Pipeline.BurkovConfig.SyntaxParser;
import Pipeline.Converters;

import java.util.Map;
import java.util.logging.Logger;

import ru.spbstu.pipeline.IExecutor;
import ru.spbstu.pipeline.IMediator;
import ru.spbstu.pipeline.RC;
import ru.spbstu.pipeline.TYPE;

public class CaseSwitcherManager extends BaseWorkerManager implements IExecutor
{

    private CaseSwitcherData data = null;
    private CaseSwitcher switcher=null;
    /**
     * These are the same three types, in the same order, as the list passed to the base class.
     */
    private final TYPE[] output={TYPE.BYTE,TYPE.CHAR,TYPE.SHORT};

// constructor and initting method

    public CaseSwitcherManager(Logger log)
    {
        super(log,"Executor",new TYPE[]{TYPE.BYTE,TYPE.CHAR,TYPE.SHORT});
    }

// config methods

    public RC setConfig(String config)
    {
        if (config == null)
        {
            writeLoggerInfo("Executor manager failed: config filename not specified!\n");
            return RC.CODE_INVALID_ARGUMENT;
        }
        // parsing and semantic parsing config file
        SyntaxParser syp = new SyntaxParser(getLog());
        if (syp == null)
        {
            writeLoggerInfo("Executor manager failed: failed to create syntax parser!\n");
            return RC.CODE_FAILED_PIPELINE_CONSTRUCTION;
        }
        Map<String, String> cfg_data =
                syp.parse(config, CaseSwitcher.getGrammar());
        if (cfg_data == null)
        {
            writeLoggerInfo("Executor manager failed: syntax parser failed!\n");
            return RC.CODE_CONFIG_GRAMMAR_ERROR;
        }
        CaseSwitcherSemanticParser sem =
                new CaseSwitcherSemanticParser(getLog());
        if (sem == null)
        {
            writeLoggerInfo("Executor manager failed: failed to create semantic parser!\n");
            return RC.CODE_FAILED_PIPELINE_CONSTRUCTION;
        }
        CaseSwitcherData data = sem.Parse(cfg_data);
        if (data == null)
        {
            writeLoggerInfo("Executor manager failed: semantic parser failed!\n");
            return RC.CODE_CONFIG_GRAMMAR_ERROR;
        }
        // The field is replaced only after both parsers succeed, so a failed call leaves any
        // earlier config in place.
        this.data = data;
        return RC.CODE_SUCCESS;
    }

// main pipe functional work method

    public RC execute()
    {
        // The switcher is created once and later calls reuse it, so a consumer, producer, input
        // type or data changed after the first execute is not picked up.
        if (switcher==null)
        {
            if (consumer==null || data==null || producer==null || current_input_type==null)
            {
                writeLoggerInfo("Executor execution failed: initialization not finished!\n");
                return RC.CODE_FAILED_PIPELINE_CONSTRUCTION;
            }
            switcher=new CaseSwitcher(getLog(),data,consumer,producer,current_input_type);
            if (switcher==null)
            {
                writeLoggerInfo("Executor execution failed: creation of worker failed!\n");
                return RC.CODE_FAILED_PIPELINE_CONSTRUCTION;
            }
        }
        return switcher.invertCase();
    }

// additional constants access methods

    public TYPE[] getOutputTypes()
    {
        return output;
    }


// mediator making method

    public IMediator getMediator(TYPE type)
    {
        if(type==null)
        {
            return null;
        }
        // Any type other than BYTE, CHAR or SHORT gets null, which matches the list returned by
        // getOutputTypes.
        switch (type)
        {
            case BYTE:
                return new ByteMediator();
            case CHAR:
                return new CharMediator();
            case SHORT:
                return new ShortMediator();
            default:
                return null;
        }
    }

// mediator classes

    private class ByteMediator implements IMediator
    {
        @Override
        public Object getData()
        {
            // Before the first execute there is no switcher and null is returned. The clone gives
            // the consumer its own array, separate from the switcher's buffer.
            byte[] buffer=switcher==null?null:switcher.getBuffer();
            return buffer==null?null:buffer.clone();
        }
    }


    private class CharMediator implements IMediator
    {
        @Override
        public Object getData()
        {
            byte[] buffer=switcher==null?null:switcher.getBuffer();
            // A null buffer means there is no data yet or the data has ended, and it is passed on
            // as null rather than converted.
            if(buffer==null)
            {
                return null;
            }
            return Converters.CharConverter(buffer);
        }
    }


    private class ShortMediator implements IMediator
    {
        @Override
        public Object getData()
        {
            byte[] buffer=switcher==null?null:switcher.getBuffer();
            if(buffer==null)
            {
                return null;
            }
            return Converters.ShortConverter(buffer);
        }
    }
}

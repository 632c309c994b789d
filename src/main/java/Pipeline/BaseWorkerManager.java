/*
 * Stores a worker's logger, name and the input types it can read, and keeps the consumer and
 * producer that a pipeline joins it to. setProducer picks current_input_type, the type that
 * subclasses read the producer in. That field stays null until some producer offers one of the
 * worker's types.
 */
package Pipeline;

import java.util.Arrays;
import java.util.logging.Logger;

import ru.spbstu.pipeline.IConsumer;
import ru.spbstu.pipeline.IProducer;
import ru.spbstu.pipeline.RC;
import ru.spbstu.pipeline.TYPE;

/**
 * Holds the consumer and the producer a pipeline joins a worker with.
 */
public abstract class BaseWorkerManager
{
    private final Logger log;
    private final String name;
    private final TYPE[] input_types;
    protected IConsumer consumer = null;
    protected IProducer producer = null;
    /**
     * This is null until a setProducer call succeeds. A failed call leaves the earlier producer
     * and type as they were.
     */
    protected TYPE current_input_type = null;

    public BaseWorkerManager(Logger log, String name, TYPE[] input_types)
    {
        this.log = log;
        this.name = name;
        this.input_types = input_types;
    }

    public Logger getLog()
    {
        return log;
    }

    public void writeLoggerInfo(String message)
    {
        log.info(message);
    }

    public RC setConsumer(IConsumer consumer)
    {
        this.consumer = consumer;
        return RC.CODE_SUCCESS;
    }

    // Reads the producer in the first of this worker's input types that the producer offers.
    public RC setProducer(IProducer producer)
    {
        for (TYPE type : input_types)
        {
            // The worker's own order of input_types decides, not the producer's order. For
            // example, with input types {CHAR, SHORT} and a producer offering {SHORT, CHAR}, CHAR
            // is chosen.
            if (Arrays.asList(producer.getOutputTypes()).contains(type))
            {
                this.producer = producer;
                current_input_type = type;
                return RC.CODE_SUCCESS;
            }
        }
        // This is reached only when no input type matches, including a producer that offers an
        // empty array.
        writeLoggerInfo(name + " manager failed: producer offers no type it reads!\n");
        return RC.CODE_FAILED_PIPELINE_CONSTRUCTION;
    }
}

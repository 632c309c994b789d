package Pipeline;

import java.util.logging.Logger;

import ru.spbstu.pipeline.IMediator;
import ru.spbstu.pipeline.TYPE;

/**
 * Reads a producer's data through its mediator and gives each block as bytes.
 */
public abstract class BaseByteConverter
{
    public interface ByteConverter
    {
        // Null for null: the producer ran out of data.
        byte[] convert(Object data);
    }

    private final Logger log;
    protected final IMediator data_src;
    // Null for a type it cannot convert.
    protected final ByteConverter converter;

    public BaseByteConverter(Logger log, IMediator data_src, TYPE type)
    {
        this.log = log;
        this.data_src = data_src;
        converter = switch (type)
        {
            // Copied, as the block is changed in place.
            case BYTE -> data -> data == null ? null : ((byte[]) data).clone();
            case CHAR -> data -> data == null ? null : Converters.ByteConverter((char[]) data);
            case SHORT -> data -> data == null ? null : Converters.ByteConverter((short[]) data);
            default -> null;
        };
    }

    public void writeLoggerInfo(String message)
    {
        log.info(message);
    }
}

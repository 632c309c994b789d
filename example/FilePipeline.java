// Example: stands in for the pipeline that loads the executor, joining a file reader and writer to it.
// Arguments: input file, output file, config file.

import Workers.BurkovExecutor.CaseSwitcherManager;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.logging.Logger;

import ru.spbstu.pipeline.IConsumer;
import ru.spbstu.pipeline.IMediator;
import ru.spbstu.pipeline.IProducer;
import ru.spbstu.pipeline.RC;
import ru.spbstu.pipeline.TYPE;

public class FilePipeline
{
    /**
     * The input goes to the executor in slices of at most this size. A 10000-byte file goes as
     * 4096, 4096 and 1808 bytes over three execute calls.
     */
    private static final int BLOCK_SIZE = 4096;

    // Offers the input file block by block as bytes; null once it is read through.
    private static class Reader implements IProducer
    {
        /**
         * main sets this field before each execute. The mediator reads it at call time, so it sees
         * the current slice, and null marks the end.
         */
        private byte[] block;

        public TYPE[] getOutputTypes()
        {
            return new TYPE[]{TYPE.BYTE};
        }

        public IMediator getMediator(TYPE type)
        {
            // The lambda reads the field only when getData is called, instead of copying it here,
            // so one mediator serves every slice.
            return type != TYPE.BYTE ? null : () -> block;
        }
    }

    public static void main(String[] args) throws IOException
    {
        byte[] input = Files.readAllBytes(Paths.get(args[0]));
        CaseSwitcherManager executor = new CaseSwitcherManager(Logger.getLogger("FilePipeline"));
        // check exits on any failure code, so a bad config stops the run before the output file is
        // opened at the next steps.
        check(executor.setConfig(args[2]));
        // The mediator is fetched once. The writer reads the executor's current output through it
        // on each call.
        IMediator output = executor.getMediator(TYPE.BYTE);
        PrintStream out = new PrintStream(args[1]);
        // The executor calls this as its consumer. A null block is the end of data and closes the
        // file, and any write error becomes CODE_FAILED_TO_WRITE.
        IConsumer writer = () ->
        {
            byte[] data = (byte[]) output.getData();
            if (data == null)
            {
                out.close();
            }
            else
            {
                out.writeBytes(data);
            }
            return out.checkError() ? RC.CODE_FAILED_TO_WRITE : RC.CODE_SUCCESS;
        };
        Reader reader = new Reader();
        check(executor.setProducer(reader));
        check(executor.setConsumer(writer));
        // For an empty input file this loop is skipped, and only the final null pass below runs.
        for (int pos = 0; pos < input.length; pos += BLOCK_SIZE)
        {
            reader.block = Arrays.copyOfRange(input, pos, Math.min(pos + BLOCK_SIZE, input.length));
            check(executor.execute());
        }
        // This last pass sends the end marker through the executor, so the writer sees null and
        // closes the file.
        reader.block = null;
        check(executor.execute());
    }

    /**
     * Prints the failing code and exits with status 1.
     */
    private static void check(RC rc)
    {
        if (rc != RC.CODE_SUCCESS)
        {
            System.out.println(rc);
            System.exit(1);
        }
    }
}

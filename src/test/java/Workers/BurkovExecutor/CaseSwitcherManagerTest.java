/*
 * Checks CaseSwitcherManager through its pipeline calls. It covers setConfig results for a valid,
 * null, missing and keyed config, and one block through execute in each input type, read back in
 * every output type and followed by a null end-of-data pass. It also covers the failure codes when
 * no type matches or no config was set. The Producer fake stands for the worker before the manager
 * and records the type it was asked for.
 */
package Workers.BurkovExecutor;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import Pipeline.Converters;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.junit.Test;

import ru.spbstu.pipeline.IMediator;
import ru.spbstu.pipeline.IProducer;
import ru.spbstu.pipeline.RC;
import ru.spbstu.pipeline.TYPE;

public class CaseSwitcherManagerTest
{
    private static final String CONFIG = "src/main/resources/CaseSwitcher.cfg";
    private static final Logger LOG = Logger.getLogger("test");
    /**
     * ASCII letters are flipped in case, while digits, punctuation and the Cyrillic UTF-8 bytes
     * stay as they are. That makes 16 ASCII bytes plus 12 Cyrillic bytes, 28 in all.
     */
    private static final byte[] OUTPUT = "hELLO, wORLD 42 привет".getBytes(UTF_8);

    // The worker before the executor: offers its block in the given types.
    private static class Producer implements IProducer
    {
        private final TYPE[] types;
        private TYPE requested;
        /**
         * The block can be changed so a test can set it to null for end of data. Its bytes are
         * also compared after execute.
         */
        private byte[] block = "Hello, World 42 привет".getBytes(UTF_8);

        Producer(TYPE... types)
        {
            this.types = types;
        }

        public TYPE[] getOutputTypes()
        {
            return types;
        }

        public IMediator getMediator(TYPE type)
        {
            requested = type;
            // Each getData converts the current block anew, so once block is null every type
            // yields null.
            return () -> block == null ? null
                    : type == TYPE.CHAR ? Converters.CharConverter(block)
                    : type == TYPE.SHORT ? Converters.ShortConverter(block) : block;
        }
    }

    @Test
    public void setConfigAcceptsOnlyAConfigWithoutSettings() throws Exception
    {
        CaseSwitcherManager manager = new CaseSwitcherManager(LOG);
        // The case switcher's grammar holds no key, so this one-key file must be rejected.
        String setting = Files.writeString(Files.createTempFile("setting", ".cfg"), "mode = upper\n").toString();
        assertEquals(RC.CODE_SUCCESS, manager.setConfig(CONFIG));
        assertEquals(RC.CODE_INVALID_ARGUMENT, manager.setConfig(null));
        assertEquals(RC.CODE_CONFIG_GRAMMAR_ERROR, manager.setConfig("no/such.cfg"));
        assertEquals(RC.CODE_CONFIG_GRAMMAR_ERROR, manager.setConfig(setting));
    }

    @Test
    public void executeFlipsOnlyAsciiLettersForEachInputAndOutputType()
    {
        // The 28 bytes of OUTPUT pair into 14 shorts, high byte first, with no padding since the
        // length is even.
        short[] shorts = new short[OUTPUT.length / 2];
        ByteBuffer.wrap(OUTPUT).asShortBuffer().get(shorts);
        for (TYPE input : new TYPE[]{TYPE.CHAR, TYPE.SHORT, TYPE.BYTE})
        {
            CaseSwitcherManager manager = new CaseSwitcherManager(LOG);
            // SHORT is offered first, yet the assertion on requested expects input. This means the
            // manager's own type order, not the producer's, must pick CHAR or BYTE.
            Producer producer = new Producer(TYPE.SHORT, input);
            List<Object> read = new ArrayList<>();
            manager.setConfig(CONFIG);
            manager.setProducer(producer);
            manager.setConsumer(() ->
            {
                // Data is gathered in TYPE.values() order BYTE, CHAR, SHORT. That is why indexes 0
                // to 2 are cast to byte[], char[] and short[], and why the null pass fills 3 to 5.
                for (TYPE output : TYPE.values())
                {
                    read.add(manager.getMediator(output).getData());
                }
                return RC.CODE_SUCCESS;
            });
            assertEquals(RC.CODE_SUCCESS, manager.execute());
            assertEquals(input, producer.requested);
            assertArrayEquals(OUTPUT, (byte[]) read.get(0));
            // Each CHAR holds one byte from 0 to 255, so ISO-8859-1 gives the matching string.
            assertEquals(new String(OUTPUT, ISO_8859_1), new String((char[]) read.get(1)));
            assertArrayEquals(shorts, (short[]) read.get(2));
            // The producer's block must be unchanged, so execute may not flip the case in place.
            assertArrayEquals("Hello, World 42 привет".getBytes(UTF_8), producer.block);
            producer.block = null;
            assertEquals(RC.CODE_SUCCESS, manager.execute());
            assertEquals(Arrays.asList(null, null, null), read.subList(3, 6));
        }
    }

    @Test
    public void executeFailsUntilConfiguredAndJoinedAndPassesOnConsumerFailure()
    {
        CaseSwitcherManager manager = new CaseSwitcherManager(LOG);
        manager.setConfig(CONFIG);
        manager.setConsumer(() -> RC.CODE_FAILED_TO_WRITE);
        // A producer offering no type is refused, so execute fails construction. Once a CHAR
        // producer joins, execute passes on the consumer's code.
        assertEquals(RC.CODE_FAILED_PIPELINE_CONSTRUCTION, manager.setProducer(new Producer()));
        assertEquals(RC.CODE_FAILED_PIPELINE_CONSTRUCTION, manager.execute());
        manager.setProducer(new Producer(TYPE.CHAR));
        assertEquals(RC.CODE_FAILED_TO_WRITE, manager.execute());

        // This manager is joined but never configured, so execute must still fail construction.
        CaseSwitcherManager unconfigured = new CaseSwitcherManager(LOG);
        unconfigured.setConsumer(() -> RC.CODE_SUCCESS);
        unconfigured.setProducer(new Producer(TYPE.CHAR));
        assertEquals(RC.CODE_FAILED_PIPELINE_CONSTRUCTION, unconfigured.execute());
    }
}

package Pipeline;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Converts a block of bytes to the types a mediator offers and back. A CHAR is one byte, 0..255, so
 * any bytes go through a round trip unchanged. A SHORT is two bytes, high byte first; a block of an
 * odd number of bytes gets a zero low byte in its last short, which the round trip keeps.
 */
public final class Converters
{
    public static char[] CharConverter(byte[] bytes)
    {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; ++i)
        {
            chars[i] = (char) (bytes[i] & 0xFF);
        }
        return chars;
    }

    public static short[] ShortConverter(byte[] bytes)
    {
        short[] shorts = new short[(bytes.length + 1) / 2];
        ByteBuffer.wrap(Arrays.copyOf(bytes, shorts.length * 2)).asShortBuffer().get(shorts);
        return shorts;
    }

    public static byte[] ByteConverter(char[] chars)
    {
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; ++i)
        {
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }

    public static byte[] ByteConverter(short[] shorts)
    {
        ByteBuffer bytes = ByteBuffer.allocate(shorts.length * 2);
        bytes.asShortBuffer().put(shorts);
        return bytes.array();
    }
}

package pook.paycenter.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * writes a message: big-endian ints and fixed-width UTF-8 strings
 */
public class ResponseStreamFactory {

	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void writeInt(int value) {
		out.write(value >>> 24);
		out.write(value >>> 16);
		out.write(value >>> 8);
		out.write(value);
	}

	/**
	 * value in UTF-8, cut or padded with zero bytes to length bytes
	 * @param value
	 * @param length
	 */
	public void writeString(String value, int length) {
		byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
		out.write(Arrays.copyOf(bytes, length), 0, length);
	}

	public byte[] toBytes() {
		return out.toByteArray();
	}

	public String getHexResponse() {
		return toHex(out.toByteArray());
	}

	public static String toHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return hex.toString();
	}
}

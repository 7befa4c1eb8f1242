package pook.paycenter.request;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pook.paycenter.core.ResponseStreamFactory;

/**
 * request message: signature (md5 of the ordinal bytes) then the ordinal bytes
 */
public abstract class IRequest {

	private int msgType;

	private int timestamp;

	public abstract byte[] getOridinal();

	public abstract String getHex();

	@Override
	public abstract String toString();

	/**
	 * current time in seconds
	 * @return
	 */
	public int generateTimestamp() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	/**
	 * lowercase hex md5 of the ordinal bytes
	 * @return
	 */
	public String generateSignature() {
		return md5Hex(getOridinal());
	}

	/**
	 * lowercase hex md5 of the bytes
	 * @param bytes
	 * @return
	 */
	public static String md5Hex(byte[] bytes) {
		try {
			return ResponseStreamFactory.toHex(MessageDigest.getInstance("MD5").digest(bytes));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}
}

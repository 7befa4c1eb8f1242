/*
 * Holds an Alipay signing request, message type 8007, that carries a user id, user name, platform
 * and a source string. getOridinal writes the type constant, the timestamp and these four fields,
 * and getHex writes the same sequence after a 32-wide signature and returns it as hex.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

public class AlipaySignMsg extends IRequest {

	private static final int HANDLE_ALIPAY_SIGN_REQUEST = 8007;
	private int userId;
	private String userName;
	private int platform;
	private String source;
	
	/**
	 * Sets only the type. The timestamp and all fields stay at their defaults (0 or null) until
	 * set, so fill them before encoding.
	 */
	public AlipaySignMsg() {
		super();
		super.setMsgType(HANDLE_ALIPAY_SIGN_REQUEST);
	}
	public AlipaySignMsg(int userId, String userName, int platform,
			String source) {
		super();
		super.setMsgType(HANDLE_ALIPAY_SIGN_REQUEST);
		// The timestamp is taken once at construction and reused by every later encoding.
		super.setTimestamp(generateTimestamp());
		
		this.userId = userId;
		this.userName = userName;
		this.platform = platform;
		this.source = source;
	}
	@Override
	public byte[] getOridinal() {
		ResponseStreamFactory response = new ResponseStreamFactory();
		// Writes the constant rather than getMsgType, so the encoded type stays 8007 even if
		// setMsgType is called later.
		response.writeInt(HANDLE_ALIPAY_SIGN_REQUEST);
		response.writeInt(super.getTimestamp());
		
		response.writeInt(userId);
		response.writeString(userName, 20);
		response.writeInt(platform);
		response.writeString(source, 32);
		return response.toBytes();
	}
	@Override
	public String getHex() {
		// The signature goes first at width 32, then the same header and fields as getOridinal,
		// with user name at width 20 and source at width 32.
		String signature = generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature, 32);
		response.writeInt(HANDLE_ALIPAY_SIGN_REQUEST);
		response.writeInt(super.getTimestamp());
		
		response.writeInt(userId);
		response.writeString(userName, 20);
		response.writeInt(platform);
		response.writeString(source, 32);
		
		return response.getHexResponse();
	}
	@Override
	public String toString() {
		// Uses getMsgType, so after a setMsgType call this text can show a different type from the
		// encoded constant.
		return new StringBuilder("[").append(super.getMsgType()).append(",").append(super.getTimestamp()).append(",").
		append(userId).append(",").append(userName).append(",").append(platform).
		append(",").append(source).
		append("]").toString();
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public int getPlatform() {
		return platform;
	}
	public void setPlatform(int platform) {
		this.platform = platform;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
}

/*
 * Builds the type-8018 request that names an order by its number and, optionally, a third-party
 * order number. getOridinal assigns the message type and writes type, timestamp and both numbers
 * with length 60 each. getHex writes the inherited signature first and then the same values as hex
 * text. Unlike the other request classes, the constructor sets neither the type nor the timestamp.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

public class StandAloneInfullMsg extends IRequest {
	private static final int HANDLE_STANDALONE_INFULL = 8018;

	private String orderNo;

	private String thirdOrderNo;

	/**
	 * Only the first vararg counts, and only when it is non-null and not blank after trim. For
	 * example, ("A1") and ("A1", "  ") leave thirdOrderNo null, while ("A1", " T9", "X") stores "
	 * T9" untrimmed.
	 */
	public StandAloneInfullMsg(String orderNo,String... thirdOrderNo){
		this.orderNo = orderNo;
		if(thirdOrderNo != null && thirdOrderNo.length > 0 && thirdOrderNo[0] != null && thirdOrderNo[0].trim().length() > 0){
			this.thirdOrderNo = thirdOrderNo[0];
		}
	}
	
	/**
	 * The message type is assigned only here. getHex and toString read getMsgType, so they show
	 * 8018 once this method has run; before that they show whatever IRequest holds.
	 */
	@Override
	public byte[] getOridinal() {
		ResponseStreamFactory response = new ResponseStreamFactory();
		super.setMsgType(HANDLE_STANDALONE_INFULL);
		response.writeInt(super.getMsgType());
		response.writeInt(super.getTimestamp());
		response.writeString(this.orderNo, 60);
		response.writeString(this.thirdOrderNo, 60);
		return response.toBytes();
	}
	
	@Override
	public String getHex() {
		String signature = generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature, 32);
		response.writeInt(super.getMsgType());
		response.writeInt(super.getTimestamp());
		response.writeString(this.orderNo, 60);
		response.writeString(this.thirdOrderNo, 60);
		return response.getHexResponse();
	}
	@Override
	public String toString() {
		return new StringBuilder("[")
			.append(super.getMsgType())
			.append(",")
			.append(super.getTimestamp())
			.append(",")
			.append(this.orderNo)
			.append(",")
			.append(this.thirdOrderNo)
			.append("]")
			.toString();
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getThirdOrderNo() {
		return thirdOrderNo;
	}

	public void setThirdOrderNo(String thirdOrderNo) {
		this.thirdOrderNo = thirdOrderNo;
	}
}

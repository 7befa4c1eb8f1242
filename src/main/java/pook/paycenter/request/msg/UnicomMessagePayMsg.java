/*
 * Builds the type-8015 payment request that pairs an order number with a verification code. The
 * constructor sets the inherited type and timestamp. getOridinal writes type, timestamp, order
 * number and code as bytes, and getHex adds the inherited signature in front and returns hex text.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

public class UnicomMessagePayMsg extends IRequest {
	//充值通道
	private static final int HANDLE_UNICOM_MESSAGE_PAY = 8015;

	
	private String orderNo;
	
	/**验证码*/
	private String verifycode;

	
	public UnicomMessagePayMsg(String orderNo,String verifycode) {
		this.orderNo = orderNo;
		this.verifycode  = verifycode;
		super.setMsgType(HANDLE_UNICOM_MESSAGE_PAY);
		super.setTimestamp(this.generateTimestamp());
	}
	
	/**
	 * The order number is written with length 60 and the verification code with length 8, in that
	 * order.
	 */
	@Override
	public byte[] getOridinal() {
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeInt(super.getMsgType());
		
		response.writeInt(super.getTimestamp());
		response.writeString(orderNo, 60);
		response.writeString(verifycode, 8);
		return response.toBytes();
	}

	@Override
	public String getHex() {
		String signature = generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature, 32);
		response.writeInt(super.getMsgType());
		
		response.writeInt(super.getTimestamp());
		response.writeString(orderNo, 60);
		response.writeString(verifycode, 8);
		return response.getHexResponse();
	}

	/**
	 * Lists type, timestamp, order number and verification code. A comma follows the code too, so
	 * the text ends in ",]".
	 */
	@Override
	public String toString() {
		return new StringBuilder("[")
		.append(super.getMsgType())
		.append(",")
		.append(super.getTimestamp())
		.append(",")
		.append(orderNo)
		.append(",")
		.append(verifycode)
		.append(",")
		.append("]")
		.toString();
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getVerifycode() {
		return verifycode;
	}

	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}
}

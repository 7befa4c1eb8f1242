/*
 * Carries an order number and verification code under type 8008 and writes them after the type and
 * timestamp; getHex puts a 32-length signature in front. Neither constructor calls
 * generateTimestamp, so the timestamp written is whatever the superclass holds unless it is set
 * elsewhere.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

/**
 * 中国移动MM内容支付
 * 
 */
public class CMMessagePayMsg extends IRequest
{
	//处理中国移动MM内容支付请求
	private static final int HANDLE_CHINA_MOBILE_PAY_REQUEST = 8008;
	//充值订单号
	private String orderNo;
	//MM回调时返回的防伪码
	private String verifycode;
	
	public CMMessagePayMsg()
	{
		super.setMsgType(HANDLE_CHINA_MOBILE_PAY_REQUEST);
	}
	
	public CMMessagePayMsg(String orderNo,String verifycode)
	{
		this.orderNo = orderNo;
		this.verifycode = verifycode;
		super.setMsgType(HANDLE_CHINA_MOBILE_PAY_REQUEST);
	}
	
	@Override
	public byte[] getOridinal()
	{
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeInt(HANDLE_CHINA_MOBILE_PAY_REQUEST);
		response.writeInt(super.getTimestamp());
		// The length arguments are 60 and 8, so the two strings take 68 in total after the two
		// ints; getHex must keep this same order after its signature.
		response.writeString(this.orderNo, 60);
		response.writeString(this.verifycode, 8);
		return response.toBytes();
	}

	@Override
	public String getHex()
	{
		String signature = this.generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature,32);
		response.writeInt(HANDLE_CHINA_MOBILE_PAY_REQUEST);
		response.writeInt(super.getTimestamp());
		response.writeString(this.orderNo, 60);
		response.writeString(this.verifycode, 8);
		return response.getHexResponse();
	}

	
	@Override
	public String toString()
	{
		// The verification code is printed as is, next to the order number.
		return new StringBuilder("[")
			.append(super.getMsgType()).append(",")
			.append(super.getTimestamp()).append(",")
			.append(this.orderNo).append(",")
			.append(this.verifycode).append("]")
			.toString();
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public String getVerifycode()
	{
		return verifycode;
	}

	public void setVerifycode(String verifycode)
	{
		this.verifycode = verifycode;
	}
}

/*
 * Builds the type-8000 order query request. It sends a type value, an order number and a payment
 * type. The constructor sets the inherited type and timestamp. getOridinal and getHex serialize
 * the same fields, and getHex places the inherited signature before them and returns hex text.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

public class QueryOrderInfoMsg extends IRequest {
	private static final int HANDLE_QUERY_ORDER_REQUEST = 8000;

	/**
	 * Written right after the timestamp, ahead of the order number.
	 */
	private int type;

	private String orderNo;
	
	private int infullType;

	/**
	 * Arguments arrive as (orderNo, infullType, type), but the wire order is type, orderNo,
	 * infullType. Swapping the two int arguments at a call site goes unnoticed by the compiler.
	 */
	public QueryOrderInfoMsg(String orderNo,int infullType,int type){
		this.orderNo = orderNo;
		this.infullType = infullType;
		this.type = type;
		super.setMsgType(HANDLE_QUERY_ORDER_REQUEST);
		super.setTimestamp(this.generateTimestamp());
	}

	/**
	 * The order number is written with length 60, between the two int fields.
	 */
	@Override
	public byte[] getOridinal() {
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeInt(super.getMsgType());
		
		response.writeInt(super.getTimestamp());
		response.writeInt(this.type);
		response.writeString(this.orderNo, 60);
		response.writeInt(this.infullType);
		return response.toBytes();
		
	}

	@Override
	public String getHex() {
		String signature = generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature, 32);
		response.writeInt(super.getMsgType());
		
		response.writeInt(super.getTimestamp());
		response.writeInt(this.type);
		response.writeString(this.orderNo, 60);
		response.writeInt(this.infullType);
		return response.getHexResponse();
	}

	/**
	 * Prints orderNo, infullType and then type, which is not the order the fields are serialized
	 * in.
	 */
	@Override
	public String toString() {
		return new StringBuilder("[")
			.append(super.getMsgType())
			.append(",")
			.append(super.getTimestamp())
			.append(",")
			.append(this.orderNo)
			.append(",")
			.append(this.infullType)
			.append(",")
			.append(this.type)
			.append("]")
			.toString();
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getInfullType() {
		return infullType;
	}

	public void setInfullType(int infullType) {
		this.infullType = infullType;
	}

}

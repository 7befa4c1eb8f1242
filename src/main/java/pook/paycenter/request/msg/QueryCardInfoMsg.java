/*
 * Builds the type-8006 request that looks a card up by its number. The constructor stores the
 * number, sets the type and generates the timestamp. getOridinal writes type, timestamp and number
 * as bytes, and getHex writes the inherited signature ahead of that same sequence as hex text.
 */
package pook.paycenter.request.msg;

import pook.paycenter.core.ResponseStreamFactory;
import pook.paycenter.request.IRequest;

public class QueryCardInfoMsg extends IRequest {
	private static final int HANDLE_QUERY_POOK_CARD = 8006;
	
	private String cardNum;
	
	
	public QueryCardInfoMsg(String cardNum) {
		this.cardNum = cardNum;
		super.setMsgType(HANDLE_QUERY_POOK_CARD);
		super.setTimestamp(this.generateTimestamp());
	}

	/**
	 * The constant is written directly rather than getMsgType(), and the card number goes out with
	 * length 20.
	 */
	@Override
	public byte[] getOridinal() {
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeInt(HANDLE_QUERY_POOK_CARD);
		response.writeInt(super.getTimestamp());
		response.writeString(cardNum, 20);
		return response.toBytes();
	}

	@Override
	public String getHex() {
		String signature = generateSignature();
		ResponseStreamFactory response = new ResponseStreamFactory();
		response.writeString(signature, 32);
		response.writeInt(HANDLE_QUERY_POOK_CARD);
		response.writeInt(super.getTimestamp());
		response.writeString(cardNum, 20);
		return response.getHexResponse();
	}

	@Override
	public String toString() {
		return new StringBuilder("[")
				.append(super.getMsgType())
				.append(",")
				.append(super.getTimestamp())
				.append(",")
				.append(cardNum)
				.append("]").toString();
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
}

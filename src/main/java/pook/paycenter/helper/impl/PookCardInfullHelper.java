/*
 * Sends a card infull whose amount the caller does not give. The card is first looked up through
 * QueryCardInfoHelper. Its value becomes the amount and its caId becomes the merchant id, and then
 * a CardInfullRequestMsg with the fixed type code is sent through the inherited request(IRequest).
 */
package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.helper.QueryCardInfoHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.CardInfullRequestMsg;
import pook.paycenter.response.IResponse;
import pook.paycenter.response.msg.QueryCardInfoResponse;

/**
 * 全民卡
 */
public class PookCardInfullHelper extends InfullRequestHelper {

	private static final int infullType = 8;

	public static IResponse request(String platformOrderNo, int platform, 
			int userId, String userName, int agentId, String returnurl, 
			String notifyurl, String cardno, String cardPassword, String clientIp) throws PayException {
		
		// 查询卡信息获取面值
		QueryCardInfoResponse cardInfo = 
				(QueryCardInfoResponse)QueryCardInfoHelper.request(cardno);
		// The lookup must run before the message is built, because both the amount and the
		// merchant id come from it. If the lookup throws a PayException, it propagates and no
		// infull request is sent.
		int infullAmount = cardInfo.getValue();
		// 商户号
		String merchantId = String.valueOf(cardInfo.getCaId());

		// This constructor form takes an extra merchantId argument after the card password.
		IRequest msgInfo = new CardInfullRequestMsg(platformOrderNo, infullType,
				platform, infullAmount, userId, userName, agentId, returnurl,
				notifyurl, clientIp, cardno, cardPassword, merchantId);

		IResponse response = request(msgInfo);
		
		return response;
	}
}

/*
 * Places one order through AlipayInfullHelper with a platform order number made unique by the
 * current millisecond, prints the center's order number, amount and pay form from the
 * InfullRequestResponse, then queries that order with QueryOrderInfoHelper. A PayException from
 * either call ends main.
 */
package pook.paycenter.example;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.QueryOrderInfoHelper;
import pook.paycenter.helper.impl.AlipayInfullHelper;
import pook.paycenter.response.msg.InfullRequestResponse;

/**
 * a merchant platform's Alipay infull, then a query of its order, against the pay center of infull.config
 */
public class InfullExample {

	public static void main(String[] args) throws PayException {
		InfullRequestResponse infull = (InfullRequestResponse) AlipayInfullHelper.request("M" + System.currentTimeMillis(),
				100, 1, 10001, "merchant user", 0, "http://localhost/return", "http://localhost:18080/merchant/notify", "127.0.0.1");
		System.out.println("center order no : " + infull.getOrderNo());
		System.out.println("infull amount   : " + infull.getInfullAmount());
		System.out.println("pay form        : " + infull.getFormInfo());
		// The query takes the center's order number, not the platform one, so it runs only after
		// the order call has returned.
		System.out.println("order query     : " + QueryOrderInfoHelper.orderInfo(infull.getOrderNo(), 1, 0));
	}
}

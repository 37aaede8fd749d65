/*
 * Handler that, on message 1, reads the SMS messages from a fixed sender through SmsReader, stores
 * a digit-only code in the service's lastCode and calls markCodeReceived. Other message codes are
 * ignored.
 */
package com.cmcc.wificity.activity;

import android.os.Handler;
import android.os.Message;

import com.cmcc.wificity.lotteryticket.sms.SmsReader;

import java.util.ArrayList;

/**
 * 短信验证码处理器
 *
 * 读取指定号码发来的短信并从中提取验证码
 */
final class SmsCodeHandler extends Handler {
    final WicityLoginCodeService service;

    SmsCodeHandler(WicityLoginCodeService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            service.smsList = new ArrayList();
            service.smsList = SmsReader.getSmsByNumber(service, "10658777");
            // A null or empty list stores nothing. Matches are handled in list order, so the last
            // matching message sets lastCode.
            if (service.smsList != null && service.smsList.size() != 0) {
                for (int i = 0; i < service.smsList.size(); i++) {
                    // The sender is checked again here and the body must contain 验证码.
                    if (service.smsList.get(i).getNumber().equals("10658777") && service.smsList.get(i).getBody().contains("验证码")) {
                        // 去掉所有非数字字符，拼出验证码
                        String[] split = service.smsList.get(i).getBody().split("[\\D]+");
                        // Example: body "验证码：4821" splits to ["", "4821"], and joining the pieces
                        // gives "4821"; the leading empty piece adds nothing.
                        String code = "";
                        for (String part : split) {
                            code += part;
                        }
                        service.lastCode = code;
                        WicityLoginCodeService.markCodeReceived(service, true);
                    }
                }
            }
        }
    }
}

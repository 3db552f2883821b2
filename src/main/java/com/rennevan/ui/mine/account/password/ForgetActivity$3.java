/*
 * Used only as the converter in verifyAccount; it adds nothing to JsonCallback<HttpResponse>
 * besides holding the activity.
 */
package com.rennevan.ui.mine.account.password;

import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

public class ForgetActivity$3 extends JsonCallback<HttpResponse> {
    final ForgetActivity activity;

    ForgetActivity$3(ForgetActivity activity) {
        this.activity = activity;
    }
}

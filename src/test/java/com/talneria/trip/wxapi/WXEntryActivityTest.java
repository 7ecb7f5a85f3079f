/*
 * Exercises the WeChat callback pages, WXEntryActivity for authorization and WXPayEntryActivity
 * for payment, by playing WeChat's side. wechatAnswers writes a response into a Bundle, sends it
 * with the SDK's MMessageActV2 to the app's page, takes the recorded intent from Robolectric and
 * runs that page until it finishes. The screen that made the request (login verify, personal data
 * or recharge) stays alive in the same test and is checked for the effect: finishing with
 * RESULT_OK, a binding label, a toast or a failure dialog. Openids and auth codes are seeded in
 * TripServer's state before each answer and read back after.
 */
package com.talneria.trip.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.login.LoginVerifyActivity;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.personal.PersonalCenterTest;
import com.talneria.trip.personal.PersonalWalletTest;
import com.talneria.trip.personal.activity.PersonalDataActivity;
import com.talneria.trip.personal.activity.PersonalMyWalletActivity;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TripServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** WeChat's answers come back through the app's callback pages to the screen that asked */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** The host's part: WeChat sends its response to the app's callback page the way the SDK's channel does; the page, closed */
    public static Activity wechatAnswers(Class<? extends Activity> page, BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields into the bundle that the page reads back from its
        // intent.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppContext.get().getPackageName();
        args.targetClassName = page.getName();
        args.content = "weixin://sendresp?appid=" + WXModel.WX_APP_ID;
        args.bundle = bundle;
        // send starts an activity through the context; under Robolectric that start is only
        // recorded, so the intent is taken from the application's queue below.
        MMessageActV2.send(AppContext.get(), args);
        Intent intent = Shadows.shadowOf(AppContext.get()).getNextStartedActivity();
        // Pops intents until the one aimed at the page, skipping any others started earlier in the
        // test on the application.
        while (!page.getName().equals(intent.getComponent().getClassName())) {
            intent = Shadows.shadowOf(AppContext.get()).getNextStartedActivity();
        }
        // WeChat's own intents carry this token extra; the page's SDK looks for it before treating
        // the intent as a WeChat response.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        ActivityController<? extends Activity> callback = Robolectric.buildActivity(page, intent).setup();
        // The page finishes itself once it has handled the response; waiting allows for work that
        // does not end inside setup.
        TripTestSupport.await(callback.get()::isFinishing);
        callback.pause().stop().destroy();
        // Idles after the page is destroyed, so results it passed to the screen that asked are
        // delivered before the caller checks them.
        TripTestSupport.idle();
        return callback.get();
    }

    private static void click(Activity activity, int id) {
        // Resets the click guards before every tap, and idles afterwards so the click's posted
        // work has run when click returns.
        TripTestSupport.resetClickGuards();
        activity.findViewById(id).performClick();
        TripTestSupport.idle();
    }

    @Test
    public void wechatVerifyAnswerReachesTheWaitingVerifyScreen() {
        TripServer server = TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        String phone = "13900000611";
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class,
                new Intent(AppContext.get(), LoginActivity.class)).setup();
        LoginActivity login = loginController.get();
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        ShadowToast.reset();
        click(login, R.id.get_code_btn);
        TripTestSupport.await(() -> TripTestSupport.toast() != null);
        // After the SMS code is sent, the server is told this user must verify by WeChat and is
        // bound to openid oWX611, so login starts a verify screen whose intent is captured below.
        server.getState().setVerifyType(phone, LoginInfo.VERIFY_TYPE_WEIXIN);
        server.getState().user(phone).wxOpenid = "oWX611";
        ((EditText) login.findViewById(R.id.code_edt)).setText(server.getLastSmsCode(phone));
        click(login, R.id.login_btn);
        final Intent[] verifyIntent = new Intent[1];
        TripTestSupport.await(() -> (verifyIntent[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null);
        ActivityController<LoginVerifyActivity> verifyController = Robolectric.buildActivity(LoginVerifyActivity.class, verifyIntent[0]).setup();
        LoginVerifyActivity verify = verifyController.get();
        // Tapping the WeChat button asks for authorization; the answers below come back through
        // WXEntryActivity to this waiting screen.
        click(verify, R.id.weixin_btn);

        SendAuth.Resp denied = new SendAuth.Resp();
        // Verify answers carry this state string; the binding answers from the personal data page
        // use "yirong_wechat0.25" instead.
        denied.state = "yirong_wechat_login";
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        wechatAnswers(WXEntryActivity.class, denied);
        assertFalse(verify.isFinishing());

        // another WeChat account than the one bound to the user is refused
        SendAuth.Resp other = new SendAuth.Resp();
        other.state = "yirong_wechat_login";
        // wechatAuthCode gives an auth code that the fake server maps back to the given openid,
        // here one not bound to this user.
        other.code = server.getState().wechatAuthCode("oWX-other");
        ShadowToast.reset();
        wechatAnswers(WXEntryActivity.class, other);
        // The toast says this WeChat account differs from the one bound to the user; the screen
        // stays open for another try.
        TripTestSupport.await(() -> "该微信与账号绑定的微信不一致".equals(TripTestSupport.toast()));
        assertFalse(verify.isFinishing());

        SendAuth.Resp granted = new SendAuth.Resp();
        granted.state = "yirong_wechat_login";
        granted.code = server.getState().wechatAuthCode("oWX611");
        wechatAnswers(WXEntryActivity.class, granted);
        TripTestSupport.await(verify::isFinishing);
        // The bound openid oWX611 passes, and the verify screen returns RESULT_OK to the login
        // screen that started it.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(verify).getResultCode());
        verifyController.pause().stop().destroy();
        loginController.pause().stop().destroy();
    }

    /** The user, logged in, binds the WeChat account openid from the personal data page; the page's binding state */
    private static TextView bindsFromPersonalData(TripServer server, String phone, String openid) {
        TripTestSupport.login(phone);
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        TextView bound = data.findViewById(R.id.bind_desc_txt);
        // A new user starts unbound; waiting for this label also means the page has loaded its
        // data.
        TripTestSupport.await(() -> "未绑定".contentEquals(bound.getText()));
        click(data, R.id.wx_bind_ll);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = "yirong_wechat0.25";
        resp.code = server.getState().wechatAuthCode(openid);
        wechatAnswers(WXEntryActivity.class, resp);
        // The label is returned without waiting, so each caller waits for the state it expects:
        // bound, or bound after a rebind.
        return bound;
    }

    @Test
    public void wechatBindingFromPersonalDataBindsOrMovesTheAccount() {
        TripServer server = TripTestSupport.server();
        TextView bound = bindsFromPersonalData(server, "13900000613", "oWX613");
        TripTestSupport.await(() -> "已绑定".contentEquals(bound.getText()));

        // that WeChat account, bound by another user: the rebind dialog, whose confirm moves it
        TextView otherBound = bindsFromPersonalData(server, "13900000614", "oWX613");
        // The second user asks for oWX613, already bound to 13900000613, so the page answers with
        // a rebind dialog instead of binding.
        TripTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.msg_txt) != null);
        Dialog rebind = ShadowDialog.getLatestDialog();
        assertEquals("该微信已绑定其他账号，是否改绑到当前账号？", ((TextView) rebind.findViewById(R.id.msg_txt)).getText().toString());
        rebind.findViewById(R.id.right_button).performClick();
        TripTestSupport.await(() -> "已绑定".contentEquals(otherBound.getText()));
        assertEquals("oWX613", server.getState().user("13900000614").wxOpenid);
        // Moving the binding leaves the first user's openid as an empty string, not null.
        assertEquals("", server.getState().user("13900000613").wxOpenid);
    }

    @Test
    public void cancelledWechatPayReachesTheWaitingRechargeScreen() {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        // The wallet and recharge screens below show this user with a balance of 0.00.
        PersonalWalletTest.verifiedUser("13900000612", 1);
        ActivityController<PersonalMyWalletActivity> walletController = Robolectric.buildActivity(PersonalMyWalletActivity.class).setup();
        PersonalMyWalletActivity wallet = walletController.get();
        TextView avail = wallet.findViewById(R.id.avail_txt);
        TripTestSupport.await(() -> "0.00".contentEquals(avail.getText()));
        click(wallet, R.id.recharge_btn);
        ActivityController<PersonalRechargeActivity> rechargeController = Robolectric.buildActivity(PersonalRechargeActivity.class,
                Shadows.shadowOf(wallet).getNextStartedActivity()).setup();
        PersonalRechargeActivity recharge = rechargeController.get();
        TextView balance = recharge.findViewById(R.id.current_banlance_txt);
        TripTestSupport.await(() -> "0.00元".contentEquals(balance.getText()));
        android.widget.GridView amounts = recharge.findViewById(R.id.charge_amount_btn_gv);
        TripTestSupport.await(() -> amounts.getAdapter().getCount() == 4);
        android.widget.ListView ways = recharge.findViewById(R.id.payment_lv);
        // Clicking the content row of payment row 0 selects that way of paying.
        PersonalCenterTest.click(ways.getAdapter().getView(0, null, ways).findViewById(R.id.content_ll));   // WeChat
        ((TextView) recharge.findViewById(R.id.edit_amount)).setText("50");
        PersonalCenterTest.click(recharge.findViewById(R.id.to_charge_txt));
        // No WeChat app is installed under Robolectric, so this toast shows; the recharge screen
        // still waits, and the cancelled pay answer below reaches it.
        assertEquals(recharge.getString(R.string.personal_recharge_wechat_not_install_toast), TripTestSupport.toast());

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechatAnswers(WXPayEntryActivity.class, cancelled);
        // The cancel comes back through WXPayEntryActivity, and the recharge screen shows its
        // charge-error dialog while staying open.
        Dialog failed = ShadowDialog.getLatestDialog();
        assertNotNull(failed);
        assertTrue(failed.isShowing());
        assertEquals(recharge.getString(R.string.personal_to_charge_error),
                ((TextView) failed.findViewById(R.id.msg_txt)).getText().toString());
        assertFalse(recharge.isFinishing());
        rechargeController.pause().stop().destroy();
        walletController.pause().stop().destroy();
    }
}

/*
 * Withdrawal screen. initData loads the gold balance and the amount options in two independent
 * requests. The withdraw button takes the selected amount through an optional WeChat binding and
 * then a two-step request: a random value from the server, then the withdrawal carrying it. A
 * successful answer updates the shown balance, notifies other screens through EventBus and opens a
 * success dialog. Requests made with the activity's handler are cancelled in onDestroy.
 */
package com.calderia.cocoi007.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.WithdrawDialogs;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.event.GoldChangedEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.AuthCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SharePlatform;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SocialManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GameUserInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.RewardTask;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.UserProfile;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.ui.adapter.AmountAdapter;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

/**
 * 提现: the gold balance, the amount options and a withdrawal to the user's WeChat account, which
 * is bound first when the account has none.
 */
public class WithdrawActivity extends BaseAppActivity implements AmountAdapter.OnAmountSelectListener {
    /** The way to WeChat; the server takes 1 as Alipay. */
    public static final int WAY_WECHAT = 2;

    public TextView goldView;
    public TextView moneyView;
    public TextView tipView;
    public AmountAdapter amountAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        ImmersionBar.setTitleBar(this, findViewById(R.id.rl_title_bar));
        goldView = findViewById(R.id.tv_gold);
        moneyView = findViewById(R.id.tv_money);
        tipView = findViewById(R.id.tv_tip);
        // Marked selected because the withdrawal always uses WAY_WECHAT.
        findViewById(R.id.tv_way).setSelected(true);
        RecyclerView recyclerView = findViewById(R.id.recycler_amount);
        // Shows the amount options in rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        amountAdapter = new AmountAdapter(this);
        recyclerView.setAdapter(amountAdapter);
        // The back, bill and withdraw buttons are routed to onClick.
        setOnClickListener(R.id.tv_back, R.id.tv_bill, R.id.tv_withdraw);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_withdraw);
        // A failed wallet request shows nothing and leaves the balance text untouched. Only the
        // amount list reports its errors.
        RewardService.getInstance().getWallet(handler, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Result<GameUserInfo> result = JsonUtils.parseResult(json, GameUserInfo.class);
                if (result.isOk() && result.data != null) {
                    // The balance is shown only when the answer is ok and carries data.
                    showGold(result.data.totalGoldNum);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
        RewardService.getInstance().getAmountList(handler, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Result<List<RewardTask>> result = JsonUtils.parseResultList(json, RewardTask.class);
                if (result.isOk()) {
                    amountAdapter.setList(result.data);
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.showShort(R.string.common_network_error);
            }
        });
    }

    public final void showGold(int gold) {
        goldView.setText(String.valueOf(gold));
        // The yuan figure is gold divided by 10000, shown with two decimals. For example, 25000
        // gold shows "≈2.50元" and 500 gold shows "≈0.05元".
        moneyView.setText("≈" + new DecimalFormat("#0.00").format(gold / 10000f) + "元");
    }

    @Override
    public void onSelect(int gold, int activation, String price, String tipLabel) {
        // Only the tip label is used here. The selected amount is read back from the adapter when
        // withdraw is pressed.
        tipView.setText(tipLabel);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        } else if (view.getId() == R.id.tv_bill) {
            QqChatLauncher.openMyBill();
        } else if (view.getId() == R.id.tv_withdraw) {
            RewardTask amount = amountAdapter.getSelectedItem();
            // Nothing happens until an amount is selected.
            if (amount == null) {
                return;
            }
            // Without a stored WeChat openId the account is bound first, and bindWechat goes on to
            // withdraw once binding succeeds.
            if (StringUtils.isEmpty(AppInfo.getInstance().getUserProfile().wxOpenId)) {
                bindWechat(amount.gold);
            } else {
                withdraw(amount.gold);
            }
        }
    }

    /** Binds the WeChat account the money goes to, then withdraws. */
    public final void bindWechat(int gold) {
        // The login result is sent to the server through authWx with its openId, name and avatar.
        // Cancelling the login ends quietly, while a login or server failure shows auth_fail.
        SocialManager.login(this, SharePlatform.WECHAT, new AuthCallback() {
            @Override
            public void onStart(SharePlatform platform) {
            }

            @Override
            public void onComplete(SharePlatform platform, AuthInfo info) {
                RewardService.getInstance().authWx(info.openId, info.name, info.avatar, handler, new NetCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        Result<String> result = JsonUtils.parseResult(json, String.class);
                        if (result.isOk()) {
                            // The openId is saved to the profile before withdraw runs, because
                            // withdraw reads the openId from the profile and not from this
                            // callback.
                            UserProfile profile = AppInfo.getInstance().getUserProfile();
                            profile.wxOpenId = info.openId;
                            AppInfo.getInstance().updateUser(profile);
                            // Uses the gold captured when the button was pressed, even if the
                            // selection has changed since.
                            withdraw(gold);
                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        ToastUtils.showShort(R.string.auth_fail);
                    }
                });
            }

            @Override
            public void onError(SharePlatform platform, Throwable t) {
                ToastUtils.showShort(R.string.auth_fail);
            }

            @Override
            public void onCancel(SharePlatform platform) {
            }
        });
    }

    /** Asks the server for a random value, then sends the withdrawal with it. */
    public final void withdraw(int gold) {
        // Every path below ends with hideLoading, whether the random value request, the withdrawal
        // or the network fails.
        showLoading();
        RewardService.getInstance().getRandomChar(new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Result<String> random = JsonUtils.parseResult(json, String.class);
                // Without a random value the withdrawal is not sent.
                if (!random.isOk()) {
                    hideLoading();
                    ToastUtils.showShort(random.getMessage());
                    return;
                }
                // Each attempt gets a new random UUID. The profile's openId and the server's
                // random value are sent along with the amount and the WeChat way.
                RewardService.getInstance().withdrawMoney(gold, WAY_WECHAT, UUID.randomUUID().toString(), handler,
                        AppInfo.getInstance().getUserProfile().wxOpenId, random.data, new NetCallBack<String>() {
                            @Override
                            public void onSuccess(String answer) {
                                hideLoading();
                                onWithdrawAnswer(gold, answer);
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                hideLoading();
                                ToastUtils.showShort(R.string.common_network_error);
                            }
                        });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                hideLoading();
                ToastUtils.showShort(R.string.common_network_error);
            }
        });
    }

    public final void onWithdrawAnswer(int gold, String json) {
        Result<GameUserInfo> result = JsonUtils.parseResult(json, GameUserInfo.class);
        // A failed answer, or one without data, shows the server's message and leaves the shown
        // balance as it was.
        if (!result.isOk() || result.data == null) {
            ToastUtils.showShort(result.getMessage());
            return;
        }
        // The new balance comes from the server's answer and is not reduced locally.
        showGold(result.data.totalGoldNum);
        // Posted so that subscribers of GoldChangedEvent can refresh their gold.
        EventBus.getDefault().post(new GoldChangedEvent());
        // The dialog receives the gold withdrawn and the answer's jump scheme.
        new WithdrawDialogs.WithdrawSuccessDialog(this, gold, result.getJumpScheme()).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with the handler, so their callbacks cannot reach this screen's
        // views after it is gone.
        RewardService.getInstance().cancelRequest(handler);
    }
}

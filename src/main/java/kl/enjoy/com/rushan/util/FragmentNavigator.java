/*
 * Runs one-screen-at-a-time navigation inside a single activity's fragment container. Each screen
 * name maps to one lazily created fragment, which is added once and then shown while every other
 * cached fragment is hidden. A list of names acts as the back stack: the show variants push onto
 * it, the replace variants do not, and goBack returns to the previous distinct name or finishes
 * the activity when none is left. The singleton captures the activity and its FragmentManager on
 * the first show call and keeps them until clearAll resets everything, so a new activity only gets
 * its own manager after clearAll.
 */
package kl.enjoy.com.rushan.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.MessageEvent;
import kl.enjoy.com.rushan.fragment.AboutFragment;
import kl.enjoy.com.rushan.fragment.AccountPwdFragment;
import kl.enjoy.com.rushan.fragment.AccountRechargeFragment;
import kl.enjoy.com.rushan.fragment.AccountSettingFragment;
import kl.enjoy.com.rushan.fragment.BalanceQueryDetailFragment;
import kl.enjoy.com.rushan.fragment.BindCartoonFragment;
import kl.enjoy.com.rushan.fragment.ChangeNicknameFragment;
import kl.enjoy.com.rushan.fragment.ChangePayPwdFragment;
import kl.enjoy.com.rushan.fragment.CommonProblemFragment;
import kl.enjoy.com.rushan.fragment.FeedbackFragment;
import kl.enjoy.com.rushan.fragment.GoldFragment;
import kl.enjoy.com.rushan.fragment.ImmunityMoneyFragment;
import kl.enjoy.com.rushan.fragment.LoginFragment;
import kl.enjoy.com.rushan.fragment.MsgWarnFragment;
import kl.enjoy.com.rushan.fragment.MyCartoonFragment;
import kl.enjoy.com.rushan.fragment.MyCartoonListFragment;
import kl.enjoy.com.rushan.fragment.MyOrderFragment;
import kl.enjoy.com.rushan.fragment.MyShallowFragment;
import kl.enjoy.com.rushan.fragment.MyWalletFragment;
import kl.enjoy.com.rushan.fragment.NewPwdFragment;
import kl.enjoy.com.rushan.fragment.OldPwdFragment;
import kl.enjoy.com.rushan.fragment.OperatGuideFragmentUP;
import kl.enjoy.com.rushan.fragment.PayPwdFragment;
import kl.enjoy.com.rushan.fragment.PayPwdSettingFragment;
import kl.enjoy.com.rushan.fragment.PhonePwdFragment;
import kl.enjoy.com.rushan.fragment.PromotionsFragment;
import kl.enjoy.com.rushan.fragment.QRcodeFragment;
import kl.enjoy.com.rushan.fragment.QRcodeResultFragment;
import kl.enjoy.com.rushan.fragment.QueryCardNoFragment;
import kl.enjoy.com.rushan.fragment.RechangeCardDetailFragment;
import kl.enjoy.com.rushan.fragment.RechargeDeatilFragment;
import kl.enjoy.com.rushan.fragment.RechargeFragment;
import kl.enjoy.com.rushan.fragment.RechargeLisFragment;
import kl.enjoy.com.rushan.fragment.RechargeNfcFragment;
import kl.enjoy.com.rushan.fragment.RegisterFragment;
import kl.enjoy.com.rushan.fragment.ResetPwdFragment;
import kl.enjoy.com.rushan.fragment.SetUpFragment;
import kl.enjoy.com.rushan.fragment.ShareFragment;
import kl.enjoy.com.rushan.fragment.ShareQRcodeDetailFragment;
import kl.enjoy.com.rushan.fragment.ShareQRcodeFragment;
import kl.enjoy.com.rushan.fragment.SweepCarFragment;
import kl.enjoy.com.rushan.fragment.TransactionDeatilFragment;
import kl.enjoy.com.rushan.fragment.TransactionFragment;

public class FragmentNavigator {

    /**
     * Screen keys, and also the keys of the fragment cache. Each equals the simple class name of
     * the fragment it creates, except OPERATING_GUIDE_FRAGMENT, whose fragment class is
     * OperatGuideFragmentUP.
     */
    public static final String QRCODE_FRAGMENT="QRcodeFragment";
    public static final String QRCODE_RESULT_FRAGMENT="QRcodeResultFragment";
    public static final String TRANSACTION_FRAGMENT="TransactionFragment";
    public static final String TRANSACTION_DETAIL_FRAGMENT="TransactionDeatilFragment";
    public static final String BALANCE_QUERY_FRAGMENT="BalanceQueryDetailFragment";
    public static final String RECHANGE_DETAIL_FRAGMENT="RechargeDeatilFragment";
    public static final String RECHANGE_LIST_FRAGMENT="RechargeLisFragment";
    public static final String RECHANGE_FRAGMENT="RechargeFragment";
    public static final String RECHANGE_NFC_FRAGMENT="RechargeNfcFragment";
    public static final String ACCOUNT_RECHANGE_FRAGMENT="AccountRechargeFragment";
    public static final String SHARE_QRCODE_FRAGMENT="ShareQRcodeFragment";
    public static final String SHARE_QRCODE_DETAIL_FRAGMENT="ShareQRcodeDetailFragment";
    public static final String SETUP_FRAGMENT="SetUpFragment";
    public static final String SHARE_FRAGMENT="ShareFragment";
    public static final String ABOUT_FRAGMENT="AboutFragment";
    public static final String MY_SHALLOW_FRAGMENT="MyShallowFragment";
    public static final String MY_WALLET_FRAGMENT="MyWalletFragment";
    public static final String MY_CARTOON_FRAGMENT="MyCartoonFragment";
    public static final String MY_ORDER_FRAGMENT="MyOrderFragment";
    public static final String MSG_WARN_FRAGMENT="MsgWarnFragment";
    public static final String PROMOTIONS_FRAGMENT="PromotionsFragment";
    public static final String REGISTER_FRAGMENT="RegisterFragment";
    public static final String ACCOUNT_SETTING_FRAGMENT="AccountSettingFragment";
    public static final String CHANGE_NICKNAME_FRAGMENT="ChangeNicknameFragment";
    public static final String ACCOUNT_PWD_FRAGMENT="AccountPwdFragment";
    public static final String OLD_PWD_FRAGMENT="OldPwdFragment";
    public static final String NEW_PWD_FRAGMENT="NewPwdFragment";
    public static final String RESET_PWD_FRAGMENT="ResetPwdFragment";
    public static final String PHONE_PWD_FRAGMENT="PhonePwdFragment";
    public static final String PAY_PWD_FRAGMENT="PayPwdFragment";
    public static final String PAY_PWD_SETTING_FRAGMENT="PayPwdSettingFragment";
    public static final String GOLD_FRAGMENT="GoldFragment";
    public static final String IMMUNITY_MONEY_FRAGMENT="ImmunityMoneyFragment";
    public static final String BIND_CARTOON_FRAGMENT="BindCartoonFragment";
    public static final String LOGIN_FRAGMENT="LoginFragment";
    public static final String CHANGE_PAY_PWD_FRAGMENT="ChangePayPwdFragment";
    public static final String QUERY_CARD_NO_FRAGMENT="QueryCardNoFragment";
    public static final String RECHANGE_CARD_DETAIL_FRAGMENT="RechangeCardDetailFragment";
    public static final String QUERY_COMMON_PROBLEM_FRAGMENT="CommonProblemFragment";
    public static final String QUERY_MY_CARTOON_LIST_FRAGMENT="MyCartoonListFragment";
    public static final String OPERATING_GUIDE_FRAGMENT="OperatGuideFragment";
    public static final String FEEDBACK_FRAGMENT="FeedbackFragment";
    public static final String SWEEP_CAR_FRAGMENT="SweepCarFragment";

    /**
     * Created by getInstance on first use and shared by every caller.
     */
    private static FragmentNavigator instance;
    /**
     * Fragment cache keyed by screen name. Every non-null entry has already been added to the
     * container, and displayFragment walks all entries to show one fragment and hide the rest.
     */
    private Map<String, BaseFragment> fragments = new HashMap<String, BaseFragment>();

    /**
     * Set from the first activity passed to showScreenAndTrack and cleared only by clearAll. Until
     * then, every later show call reuses it whatever activity that call passes.
     */
    protected FragmentManager fragmentManager = null;
    /**
     * The fragment shown last, compared by reference so that showing it again skips building a
     * transaction. clearAll resets it to null.
     */
    private BaseFragment currentFragment = null;

    /**
     * Back stack of screen names in the order they were pushed, with the current screen last. The
     * same name may appear more than once, and popPreviousTag and removeEarlierTag both account
     * for that.
     */
    private List<String> tagStack = new ArrayList<String>();

    /**
     * Kept for goBack and popTo, which re-show screens or finish this activity without being
     * passed one.
     */
    private BaseActivity activity;

    private FragmentNavigator() {
    }

    /**
     * The class-level lock and second null check stop two first calls that race each other from
     * each building an instance.
     */
    public static FragmentNavigator getInstance() {
        if (instance == null) {
            synchronized (FragmentNavigator.class) {
                if (instance == null) {
                    instance = new FragmentNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a screen that has not been shown since construction or the last clearAll.
     */
    public BaseFragment getFragment(String tag) {
        return fragments.get(tag);
    }

    /**
     * Shows the screen with no arguments and pushes its name onto the back stack.
     */
    public void showScreen(Activity act, String className) {
        showScreenWithArgs(act, className, null);
    }

    /**
     * Pushes the screen onto the back stack and passes the bundle to its fragment.
     */
    public void showScreenWithArgs(Activity act, String className, Bundle bundle) {
        showScreenAndTrack(act, className, bundle, true);
    }


    /**
     * Shared path for every show and replace call. It binds the manager if needed, casts act to
     * ServiceActivity to send a MessageEvent carrying the screen name, gets or creates the
     * fragment, hands over arguments, shows it and optionally pushes the name. act must therefore
     * be a BaseActivity on the first call and a ServiceActivity on every call, or the casts throw
     * ClassCastException.
     */
    public void showScreenAndTrack(Activity act, String className, Bundle bundle,
                                   boolean shouldAddCurrentTagToStack) {

        if (fragmentManager == null) {
            activity = (BaseActivity) act;
            fragmentManager = activity.getSupportFragmentManager();
        }
        ((ServiceActivity)act).onMessageEvent(new MessageEvent(className));

        // Reusing the cached instance means each screen name has at most one fragment between
        // resets, and its state survives being hidden and shown again.
        BaseFragment fragment = fragments.get(className);

        // Maps each name constant to its fragment class. Only the first show of a screen reaches
        // this branch.
        if (fragment == null) {
                   if (className.equals(QRCODE_FRAGMENT)) {
                fragment = new QRcodeFragment();
            } else if (className.equals(QRCODE_RESULT_FRAGMENT)) {
                fragment = new QRcodeResultFragment();
            } else if (className.equals(TRANSACTION_FRAGMENT)) {
                fragment = new TransactionFragment();
            } else if (className.equals(TRANSACTION_DETAIL_FRAGMENT)) {
                fragment = new TransactionDeatilFragment();
            } else if (className.equals(BALANCE_QUERY_FRAGMENT)) {
                fragment = new BalanceQueryDetailFragment();
            } else if (className.equals(RECHANGE_FRAGMENT)) {
                fragment = new RechargeFragment();
            } else if (className.equals(RECHANGE_NFC_FRAGMENT)) {
                fragment = new RechargeNfcFragment();
            } else if (className.equals(RECHANGE_LIST_FRAGMENT)) {
                fragment = new RechargeLisFragment();
            } else if (className.equals(RECHANGE_DETAIL_FRAGMENT)) {
                fragment = new RechargeDeatilFragment();
            } else if (className.equals(ACCOUNT_RECHANGE_FRAGMENT)) {
                fragment = new AccountRechargeFragment();
            } else if (className.equals(SHARE_QRCODE_FRAGMENT)) {
                fragment = new ShareQRcodeFragment();
            } else if (className.equals(SHARE_QRCODE_DETAIL_FRAGMENT)) {
                fragment = new ShareQRcodeDetailFragment();
            } else if (className.equals(SETUP_FRAGMENT)) {
                fragment = new SetUpFragment();
            } else if (className.equals(SHARE_FRAGMENT)) {
                fragment = new ShareFragment();
            } else if (className.equals(ABOUT_FRAGMENT)) {
                fragment = new AboutFragment();
            } else if (className.equals(MY_SHALLOW_FRAGMENT)) {
                fragment = new MyShallowFragment();
            } else if (className.equals(MY_WALLET_FRAGMENT)) {
                fragment = new MyWalletFragment();
            } else if (className.equals(MY_CARTOON_FRAGMENT)) {
                fragment = new MyCartoonFragment();
            } else if (className.equals(MY_ORDER_FRAGMENT)) {
                fragment = new MyOrderFragment();
            } else if (className.equals(MSG_WARN_FRAGMENT)) {
                fragment = new MsgWarnFragment();
            } else if (className.equals(PROMOTIONS_FRAGMENT)) {
                fragment = new PromotionsFragment();
            } else if (className.equals(REGISTER_FRAGMENT)) {
                fragment = new RegisterFragment();
            } else if (className.equals(ACCOUNT_SETTING_FRAGMENT)) {
                fragment = new AccountSettingFragment();
            } else if (className.equals(CHANGE_NICKNAME_FRAGMENT)) {
                fragment = new ChangeNicknameFragment();
            } else if (className.equals(ACCOUNT_PWD_FRAGMENT)) {
                fragment = new AccountPwdFragment();
            } else if (className.equals(OLD_PWD_FRAGMENT)) {
                fragment = new OldPwdFragment();
            } else if (className.equals(NEW_PWD_FRAGMENT)) {
                fragment = new NewPwdFragment();
            } else if (className.equals(RESET_PWD_FRAGMENT)) {
                fragment = new ResetPwdFragment();
            } else if (className.equals(PHONE_PWD_FRAGMENT)) {
                fragment = new PhonePwdFragment();
            } else if (className.equals(PAY_PWD_FRAGMENT)) {
                fragment = new PayPwdFragment();
            } else if (className.equals(PAY_PWD_SETTING_FRAGMENT)) {
                fragment = new PayPwdSettingFragment();
            } else if (className.equals(GOLD_FRAGMENT)) {
                fragment = new GoldFragment();
            } else if (className.equals(IMMUNITY_MONEY_FRAGMENT)) {
                fragment = new ImmunityMoneyFragment();
            } else if (className.equals(BIND_CARTOON_FRAGMENT)) {
                fragment = new BindCartoonFragment();
            } else if (className.equals(LOGIN_FRAGMENT)) {
                fragment = new LoginFragment();
            }else if(className.equals(CHANGE_PAY_PWD_FRAGMENT)){
                fragment=new ChangePayPwdFragment();
            }else if(className.equals(QUERY_CARD_NO_FRAGMENT)){
                fragment=new QueryCardNoFragment();
            }else if(className.equals(RECHANGE_CARD_DETAIL_FRAGMENT)) {
                fragment = new RechangeCardDetailFragment();
            }else if(className.equals(FEEDBACK_FRAGMENT)){
                fragment=new FeedbackFragment();
            }else if(className.equals(QUERY_COMMON_PROBLEM_FRAGMENT)){
                fragment=new CommonProblemFragment();
            }else if(className.equals(QUERY_MY_CARTOON_LIST_FRAGMENT)){
                fragment=new MyCartoonListFragment();
            }else if(className.equals(OPERATING_GUIDE_FRAGMENT)){
                fragment=new OperatGuideFragmentUP();
            }else if(className.equals(SWEEP_CAR_FRAGMENT)){
                fragment=new SweepCarFragment();
            }
            // Caching first means the next call for this name skips creation. addFragment then
            // commits an add transaction that tags the fragment in the manager with its simple
            // class name.
            fragments.put(className, fragment);
            addFragment(fragment);

        }

        // Arguments are handed over on every call that supplies a bundle, including to a fragment
        // that already exists, so a re-shown screen can get new data. A null bundle leaves the
        // fragment's earlier arguments untouched.
        if (bundle != null) {
            fragment.saveArguments(bundle);
        }

        displayFragment(fragment);
        // Only the show variants push. For example, showScreen(A) then showScreen(B) gives [A, B];
        // replaceScreen(C) then displays C while the stack stays [A, B].
        if (shouldAddCurrentTagToStack) {
            tagStack.add(className);
        }
    }

    /**
     * Builds a single fade transaction that shows the target and hides every other cached
     * fragment, then records the target as current. commitAllowingStateLoss lets this run after
     * the activity has saved its state, but then the change may not be restored with that state.
     */
    public void displayFragment(BaseFragment fragment) {
        LogUtil.error("showFrgment====6==");
        if (currentFragment != fragment) {
            LogUtil.error("showFrgment====7==");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Walks the whole cache rather than hiding only the previous fragment, so any fragment
            // that is not the target ends up hidden.
            Set keys = fragments.keySet();
            for (Iterator it = keys.iterator(); it.hasNext(); ) {

                BaseFragment baseFragment = fragments.get(it.next());

                if (fragment == baseFragment) {
                    fragmentTransaction = fragmentTransaction.show(fragment);
                } else {
                    fragmentTransaction = fragmentTransaction.hide(baseFragment);
                }
                LogUtil.error("showFrgment====9==");
            }
            // The transaction only runs once it is committed, and the FragmentManager carries it
            // out later, not at once. currentFragment is updated here so a repeat request that
            // arrives before then skips building a second transaction.
            currentFragment = fragment;
            fragmentTransaction.commitAllowingStateLoss();
            LogUtil.error("showFrgment====8==");

        }
    }

    /**
     * Attaches the fragment to R.id.fragment_container, tagged with its simple class name, and
     * ignores null. Added fragments stay attached, and only displayFragment changes whether they
     * are visible.
     */
    public void addFragment(BaseFragment baseFragment) {

        if (baseFragment != null) {
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .add(R.id.fragment_container, baseFragment,
                            baseFragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }

    }

    /**
     * Goes back to the previous screen without passing arguments.
     */
    public void goBack() {
        goBackWithArgs(null);
    }

    /**
     * With two or more entries, pops the current screen and re-shows the previous one without
     * pushing it again, passing the bundle along. Otherwise it finishes the activity and resets
     * the navigator. For example, [A, B, A] becomes [B] and shows B, while [A, A] pops to an empty
     * list, so previousTag is null and the activity finishes.
     */
    public void goBackWithArgs(Bundle bundle) {
        LogUtil.error("backPreFragment===" + tagStack.size());
        // The size check means popPreviousTag never reads the top of an empty list.
        String previousTag = tagStack.size() > 1 ? popPreviousTag() : null;
        if (previousTag != null) {
            LogUtil.error(previousTag);
            replaceScreenWithArgs(activity, previousTag, bundle);
        } else {
            // The activity is finished before clearAll, because clearAll sets the activity field
            // to null.
            activity.finish();
            clearAll();
        }
    }

    /**
     * Empties the fragment cache and back stack and drops the current fragment, manager and
     * activity, so the next showScreenAndTrack binds to whatever activity it receives.
     */
    public void clearAll() {
        Set keys = fragments.keySet();
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            Object key = it.next();
            BaseFragment baseFragment = fragments.get(key);
            fragmentManager.beginTransaction().remove(baseFragment);
            // Removing through the iterator lets the loop shrink the map without
            // ConcurrentModificationException.
            it.remove();
            fragments.remove(key);
        }
        // Assigns a fresh list rather than clearing the old one.
        tagStack = new ArrayList<>();
        currentFragment = null;
        fragmentManager = null;
        activity = null;
    }

    /**
     * Shows the screen without pushing its name onto the back stack.
     */
    public void replaceScreen(Activity act, String className) {
        replaceScreenWithArgs(act, className, null);
    }

    /**
     * Shows the screen with arguments, leaving the back stack unchanged.
     */
    public void replaceScreenWithArgs(Activity act, String className, Bundle bundle) {
        showScreenAndTrack(act, className, bundle, false);
    }

    /**
     * Trims the stack back to the first occurrence of className and shows that screen without
     * pushing it. If the name is not in the stack, nothing is trimmed and the screen is still
     * shown. With an empty stack it finishes the activity instead.
     */
    public void popTo(String className) {
        if (tagStack.size() > 0) {
            removeEarlierTag(className);
            replaceScreen(activity, className);
        } else {
            activity.finish();
        }
    }

    // 保留第一次出现的 nextTag，删除其后的所有 tag
    public void removeEarlierTag(String nextTag) {
        // After the first match sets found, nextTag is set to each later entry, so the equals test
        // is true and that entry is removed. Entries before the match are kept. For example, [A,
        // B, C, B] with B gives [A, B]. A null nextTag throws at the equals call.
        boolean found = false;
        Iterator<String> iterator = tagStack.iterator();
        while (iterator.hasNext()) {
            String currentTag = iterator.next();
            if (found) {
                nextTag = currentTag;
            }
            if (nextTag.equals(currentTag)) {
                if (found) {
                    iterator.remove();
                }
                found = true;
            }
        }
    }

    // 删除栈中所有与栈顶相同的 tag，返回新的栈顶；栈已空时返回 null
    public String popPreviousTag() {
        // The stack must not be empty, or get(size - 1) throws IndexOutOfBoundsException. For
        // example, [A, B, A] has top A; both A entries are removed, leaving [B], and B is
        // returned.
        Iterator<String> iterator = tagStack.iterator();
        String topTag = tagStack.get((tagStack.size() - 1));

        while (iterator.hasNext()) {
            String preTag = iterator.next();
            if (topTag.equals(preTag)) {
                iterator.remove();
            }
        }
        LogUtil.error("backPreFragment==1111=" + tagStack.size());
        return tagStack.isEmpty() ? null : tagStack.get((tagStack.size() - 1));
    }

    /**
     * Empties the back stack but keeps cached fragments and the current screen, so goBack finishes
     * the activity until at least two names are pushed again.
     */
    public void resetTags() {
        tagStack = new ArrayList<String>();
    }
}

/*
 * Abstract class that bundles Hilt's fragment-level component interface, the fragment view-model
 * and view-with-fragment builder entry points, the GeneratedComponent marker and a long list of
 * per-screen injector and component interfaces into one type. Its body is empty, so every method
 * those interfaces declare stays abstract and a concrete subclass must supply them. Because one
 * type implements them all, a single fragment component object can be cast to whichever injector
 * interface a screen needs, in the way HiltComponentApplication casts its own component to
 * App_GeneratedInjector. An interface left off this list cannot be reached by such a cast unless a
 * subclass adds it.
 */
package nz.co.dorrifen.one;

import ai.AccountListFragmentInjector;

import al.QuickAccessFragmentInjector;

import app.ui.walkthrough.WalkthroughInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.injection.webview.EmbeddedWebViewFragmentInjector;

import app.guardian.EnableFingerprintFragmentInjector;

import app.cards.di.CardsFragmentInjector;

import app.cards.ManageCardsComponentInjector;
import app.cards.ManageCardsInjector;
import app.cards.ManageCardsV2Injector;

import app.injection.CallbacksComponent;
import app.injection.MoreMenuComponent;

import app.passwordreset.PasswordResetSuccessComponent;

import app.hilt.WelcomeScreenBottomFragmentComponent;

import app.callbacks.NeedHelpBottomFragmentComponent;
import app.callbacks.ResetPasswordEnterDetailsComponent;
import app.callbacks.ResetPasswordFragmentComponent;
import app.callbacks.ResetPasswordFragmentSubcomponent;
import app.callbacks.ResetPasswordTempPasswordComponent;

import app.notifications.di.NotificationsFragmentInjector;

import feedback.inject.FeedbackFragmentInjector;

import app.payees.PayeesFragmentInjector;

import app.paytax.AccountsListFragmentInjector;
import app.paytax.CallbacksFragmentInjector;
import app.paytax.PayTaxFragmentInjector;
import app.paytax.StatementDetailsFragmentInjector;
import app.paytax.TaxPeriodDialogFragmentInjector;
import app.paytax.TypesListFragmentInjector;

import nz.co.dorrifen.one.ui.HomeFragmentInjector;
import nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesFragment_GeneratedInjector;

import app.transfer.injection.StatementDetailsFragmentComponent;
import app.transfer.injection.TransferAccountsFragmentComponent;
import app.transfer.injection.TransferFundsFragmentComponent;
import app.transfer.injection.TransferFundsFragmentV2Component;

import app.ui.WebViewFragmentListener;

/**
 * FragmentComponent, FragmentEntryPoint and ViewWithFragmentComponentBuilderEntryPoint tie this
 * type to a fragment's lifetime: one component serves one fragment, and views created inside that
 * fragment build their own component from it. GeneratedComponent marks it as an object Hilt's
 * component managers can hand back from generatedComponent(). The remaining interfaces, including
 * those in short-named packages, are only listed here; none of their members is declared in this
 * body.
 */
public abstract class AppComponentInjector implements FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        CallbacksComponent,
        MoreMenuComponent,
        kg.a_2,
        FeedbackFragmentInjector,
        xh.a_2,
        AccountListFragmentInjector,
        app.ui.base.FragmentInjector,
        ei.b_2,
        EmbeddedWebViewFragmentInjector,
        CardsFragmentInjector,
        NotificationsFragmentInjector,
        PayeesFragmentInjector,
        ri.b_2,
        ti.c_2,
        vi.d_2,
        ManageCardsComponentInjector,
        ManageCardsV2Injector,
        ManageCardsInjector,
        AccountsListFragmentInjector,
        CallbacksFragmentInjector,
        PayTaxFragmentInjector,
        StatementDetailsFragmentInjector,
        TypesListFragmentInjector,
        TaxPeriodDialogFragmentInjector,
        pj.d_2,
        pj.f_2,
        StatementDetailsFragmentComponent,
        TransferAccountsFragmentComponent,
        TransferFundsFragmentV2Component,
        TransferFundsFragmentComponent,
        vj.b_2,
        nz.co.dorrifen.one.ui.FragmentInjector,
        HomeFragmentInjector,
        nz.co.dorrifen.one.ui.base.j_2,
        wj.v_2,
        WebViewFragmentListener,
        xj.c_2,
        zj.d_2,
        zj.k_2,
        EnableFingerprintFragmentInjector,
        fk.u_2,
        PasswordResetSuccessComponent,
        WelcomeScreenBottomFragmentComponent,
        NeedHelpBottomFragmentComponent,
        ResetPasswordEnterDetailsComponent,
        ResetPasswordFragmentComponent,
        ResetPasswordFragmentSubcomponent,
        ResetPasswordTempPasswordComponent,
        mk.a_2,
        mk.g_2,
        mk.b0_2,
        mk.c0_2,
        nk.d_2,
        rk.e_2,
        rk.i_2,
        sk.d_2,
        sk.l_2,
        sk.n_2,
        sk.p_2,
        tk.c_2,
        tk.d_2,
        uk.b_2,
        vk.j_2,
        ManageDevicesFragment_GeneratedInjector,
        wk.b_2,
        xk.f_2,
        QuickAccessFragmentInjector,
        bl.j_2,
        WalkthroughInjector,
        dl.j_2,
        dl.n_2,
        dl.q_2,
        dl.t_2,
        dl.z_2 {
}

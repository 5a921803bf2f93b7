/*
 * Builds data-binding objects for inflated Android views by mapping layout resource ids and layout
 * tag strings to binding classes. getDataBinder first turns a resource layout id into a dense
 * internal id from 1 to 74 through INTERNAL_LAYOUT_ID_LOOKUP. The internal id selects one of two
 * group methods, and that method checks the root view's tag against the exact expected string
 * before constructing the matching binding. InnerLayoutIdLookup holds the reverse mapping from tag
 * string to resource id for getLayoutId, and InnerBrLookup turns small binding-variable ids into
 * names for convertBrIdToString. Every table is static, filled once by a static initializer when
 * its class loads, and only read after that.
 */
package br.com.cylafen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AnticipationLayoutBindingImpl;
import app.databinding.CancellationLayoutBindingImpl;
import app.databinding.RecyclerButtonLayoutBindingImpl;
import app.databinding.DatesSummaryBinding;
import app.databinding.ClickToReloadBinding;
import app.databinding.CancellationDetailBinding;
import app.databinding.AllPaymentsListBinding;
import app.databinding.InstallmentListBinding;
import app.databinding.SupplierListBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.ReloadStateBindingImpl;
import app.databinding.CanceledOrdersBindingImpl;
import app.databinding.ContactEmailBinding;
import app.databinding.PaymentMethodBinding;
import app.databinding.FilterBinding;
import app.databinding.TutorialBinding2;
import app.databinding.SupplierSplitValueBinding;
import app.databinding.SupportContactsBinding;
import app.databinding.FilterSheetBinding;
import app.databinding.SplitSuppliersBinding;
import app.databinding.SuppliersBinding;
import app.databinding.CardPaymentBinding;
import app.databinding.TutorialBinding4;
import app.databinding.OrdersListBinding;
import app.databinding.SingleLayoutBinding;
import app.databinding.LinkStatusBinding;
import app.databinding.SplitDialogBinding;
import app.databinding.PaymentItemBinding;
import app.databinding.AnticipationBindingImpl;
import app.databinding.HistoryFragmentBindingImpl;
import app.databinding.SummaryBindingImpl;
import app.databinding.TransactionResultBinding;
import app.databinding.SupplierPaymentsBinding;
import app.databinding.TutorialLayoutBinding;
import app.databinding.ApprovedOrdersBindingImpl;
import app.databinding.SplitSummaryBindingImpl;
import app.databinding.PendingOrdersBindingImpl;
import app.databinding.CardSummaryBinding2;
import app.databinding.SaleSummaryBinding;
import app.databinding.ReceivedValueBinding;
import app.databinding.StatementBinding;
import app.databinding.InstallmentBindingImpl;
import app.databinding.ProductListBindingImpl;
import app.databinding.TerminalSheetBindingImpl;
import app.databinding.VisibilityBindingImpl;
import app.databinding.TutorialBindingImpl;
import app.databinding.PinpadSaleBindingImpl;
import app.databinding.ContactEmailBinding2;
import app.databinding.ContentLayoutBinding;
import app.databinding.UserInfoBinding;
import app.databinding.TransactionFormBinding;
import app.databinding.ChipStatusBinding2;
import app.databinding.CancellationDialogBindingImpl;
import app.databinding.SaleFormBindingImpl;
import app.databinding.ReceivablesFragmentBindingImpl;
import app.databinding.CardHolderBinding;
import app.databinding.IntegratorStatusBinding;
import app.databinding.ClientEmailBinding;
import app.databinding.PaymentStatusBindingImpl;
import app.databinding.RecyclerStateBinding;
import app.databinding.NotificationFormBinding;
import app.databinding.ReceivableDetailBinding;
import app.databinding.CancellationContactBinding;
import app.databinding.ExpirationDateBinding;
import app.databinding.ErrorStateListBinding;
import app.databinding.SupplierPaymentBinding;
import app.databinding.CancelInfoBinding;
import app.databinding.CancellationLayoutBinding2;
import app.databinding.SaleFormBindingImpl2;
import app.databinding.ReceivedValueBindingImpl;
import app.databinding.FragmentSupplierDetailsBinding;
import app.databinding.PaymentsListBinding;
import app.databinding.BottomsheetReceivablesInfoCardBinding;
import app.databinding.TransactionDetailsBinding;

/**
 * Acts as a DataBinderMapper, so the data-binding runtime calls it with a resource layout id and
 * an inflated view, and collectDependencies adds the base-adapters mapper. Each layout appears in
 * four places that must stay in step: a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a
 * case in the group method chosen by (id - 1) / 50, and a tag entry in InnerLayoutIdLookup. If one
 * of them is missing, getDataBinder returns null or throws for that layout, or getLayoutId returns
 * 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Internal ids are dense and start at 1, not 0. SparseIntArray.get returns 0 for a missing
	 * key, and getDataBinder treats only values above 0 as known layouts, so a layout given id 0
	 * would look unknown. The value also decides which group method must hold the layout's case.
	 */
	private static final int LAYOUT_ACTIVITYFINISHEDSALE = 1;
	private static final int LAYOUT_ACTIVITYLOGIN = 2;
	private static final int LAYOUT_ACTIVITYMAIN = 3;
	/**
	 * Ids 1 to 50 are handled by internalGetViewDataBinding0 because (id - 1) / 50 is 0 for each
	 * of them. For example, id 4 gives 3 / 50 = 0.
	 */
	private static final int LAYOUT_ACTIVITYPAYMENT = 4;

	private static final int LAYOUT_ACTIVITYPAYMENTLINK = 5;

	private static final int LAYOUT_ACTIVITYREMOTETRANSACTION = 6;

	private static final int LAYOUT_ACTIVITYSALESIMULATOR = 7;

	private static final int LAYOUT_ACTIVITYSPLIT = 8;

	private static final int LAYOUT_ACTIVITYTRANSACTIONAPPROVE = 9;

	private static final int LAYOUT_ACTIVITYTRANSACTIONCANCEL = 10;

	private static final int LAYOUT_ACTIVITYTRANSACTIONDETAILS = 11;

	private static final int LAYOUT_BOTTOMSHEETHISTORYINFOCARD = 12;

	private static final int LAYOUT_BOTTOMSHEETRECEIVABLESINFOCARD = 13;

	/**
	 * Each constant is used only as a switch label and as a value in INTERNAL_LAYOUT_ID_LOOKUP. A
	 * constant can be renumbered if its case stays in the group method the new value selects. Two
	 * constants with the same value would give duplicate case labels, which does not compile.
	 */
	private static final int LAYOUT_DIALOGANTICIPATEPREVIEW = 14;

	private static final int LAYOUT_ERRORSTATEVIEW = 15;

	private static final int LAYOUT_ERRORSTATEVIEWRETRY = 16;

	private static final int LAYOUT_FRAGMENTADDSPLIT = 17;

	private static final int LAYOUT_FRAGMENTALLORDERS = 18;

	private static final int LAYOUT_FRAGMENTANTICIPATION = 19;

	private static final int LAYOUT_FRAGMENTAPPROVEDORDERS = 20;

	private static final int LAYOUT_FRAGMENTBRANDPROFILE = 21;

	/**
	 * Ids 22 to 28 are consecutive, and they appear in the same order in INTERNAL_LAYOUT_ID_LOOKUP
	 * and in the switch. That order has no effect on lookup; it only makes the tables easy to
	 * compare line by line.
	 */
	private static final int LAYOUT_FRAGMENTCANCELTRANSACTIONCONTACTEMAILSHEET = 22;

	private static final int LAYOUT_FRAGMENTCANCELTRANSACTIONCONTACTNAMESHEET = 23;

	private static final int LAYOUT_FRAGMENTCANCELTRANSACTIONFINPETCLIENTDATASHEET = 24;

	private static final int LAYOUT_FRAGMENTCANCELTRANSACTIONFINPETCONTACTDATASHEET = 25;

	private static final int LAYOUT_FRAGMENTCANCELTRANSACTIONFINPETVALUESHEET = 26;

	private static final int LAYOUT_FRAGMENTCANCELTRANSACTIONREASONSHEET = 27;

	private static final int LAYOUT_FRAGMENTCANCELTRANSACTIONSUMMARYSHEET = 28;

	private static final int LAYOUT_FRAGMENTCANCELEDORDERS = 29;

	private static final int LAYOUT_FRAGMENTCONTACT = 30;

	private static final int LAYOUT_FRAGMENTEXAMPLEANIMATIONSHEET = 31;

	private static final int LAYOUT_FRAGMENTHISTORY = 32;

	private static final int LAYOUT_FRAGMENTINDIVIDUALSPLITSUMMARYSHEET = 33;

	private static final int LAYOUT_FRAGMENTINSTALLMENTRESULT = 34;

	private static final int LAYOUT_FRAGMENTMANAGEMENTDASHBOARD = 35;

	private static final int LAYOUT_FRAGMENTNEWSALE = 36;

	private static final int LAYOUT_FRAGMENTORDERDETAILS = 37;

	private static final int LAYOUT_FRAGMENTORDEREXPIRATIONDATEFILTER = 38;

	private static final int LAYOUT_FRAGMENTORDERINFO = 39;

	private static final int LAYOUT_FRAGMENTORDERNOTIFICATIONHISTORY = 40;

	private static final int LAYOUT_FRAGMENTORDERPAYMENTATTEMPTS = 41;

	private static final int LAYOUT_FRAGMENTPASSWORDRECOVERING = 42;

	private static final int LAYOUT_FRAGMENTPAYMENTLINKFILTER = 43;

	private static final int LAYOUT_FRAGMENTPAYMENTLINKHISTORY = 44;

	private static final int LAYOUT_FRAGMENTPAYMENTLINKTYPE = 45;

	private static final int LAYOUT_FRAGMENTPENDINGORDERS = 46;

	private static final int LAYOUT_FRAGMENTPRODUCTOPTION = 47;

	private static final int LAYOUT_FRAGMENTPROFILEDASHBOARD = 48;

	private static final int LAYOUT_FRAGMENTRECEIVABLES = 49;

	/**
	 * Id 50 is the last id in group 0: (50 - 1) / 50 = 0, so its case is in
	 * internalGetViewDataBinding0.
	 */
	private static final int LAYOUT_FRAGMENTRECEIVABLESBYDAY = 50;

	/**
	 * Id 51 starts group 1: (51 - 1) / 50 = 1. This and every later constant must have its case in
	 * internalGetViewDataBinding1. A case placed in the other method would never be reached, and
	 * the call would fall through to return null.
	 */
	private static final int LAYOUT_FRAGMENTRECEIVABLESBYTRANSACTION = 51;

	private static final int LAYOUT_FRAGMENTRECEIVEDVALUE = 52;

	private static final int LAYOUT_FRAGMENTRECURRENCESUMMARY = 53;

	private static final int LAYOUT_FRAGMENTREMOTETRANSACTIONINSTALLMENTS = 54;

	private static final int LAYOUT_FRAGMENTREMOTETRANSACTIONPAYMENTBRAND = 55;

	private static final int LAYOUT_FRAGMENTREMOTETRANSACTIONSPLIT = 56;

	private static final int LAYOUT_FRAGMENTREMOTETRANSACTIONSPLITSHEET = 57;

	private static final int LAYOUT_FRAGMENTREMOTETRANSACTIONSUMMARY = 58;

	private static final int LAYOUT_FRAGMENTREMOTETRANSACTIONTERMINAL = 59;

	private static final int LAYOUT_FRAGMENTREMOTETRANSACTIONTERMINALSHEET = 60;

	private static final int LAYOUT_FRAGMENTREMOTETRANSACTIONVALUE = 61;

	/**
	 * Id 62 gives (62 - 1) / 50 = 1, so its case is in the second group method.
	 */
	private static final int LAYOUT_FRAGMENTSALESDASHBOARD = 62;

	private static final int LAYOUT_FRAGMENTSENDORDERNOTIFICATION = 63;

	private static final int LAYOUT_FRAGMENTSPLITDETAILS = 64;

	private static final int LAYOUT_FRAGMENTSUPPLIERDETAILS = 65;

	private static final int LAYOUT_FRAGMENTSUPPLIERDETAILSHEADER = 66;

	private static final int LAYOUT_FRAGMENTSUPPLIERLIST = 67;

	private static final int LAYOUT_FRAGMENTSUPPLIERPAYMENTFILTER = 68;

	private static final int LAYOUT_FRAGMENTSUPPLIERS = 69;

	private static final int LAYOUT_FRAGMENTSUPPLIERSPAYMENTSITEM = 70;

	private static final int LAYOUT_FRAGMENTSUPPLIERSPAYMENTSLIST = 71;

	private static final int LAYOUT_PINPADSALETOOLBAR = 72;

	private static final int LAYOUT_PROGRESSBARLAYOUT = 73;

	/**
	 * The highest id is 74. Ids up to 100 still fall in group 1, but id 101 gives (101 - 1) / 50 =
	 * 2. The switch in getDataBinder has no case for 2, so a layout with that id needs a third
	 * group method and a matching case.
	 */
	private static final int LAYOUT_SINGLEFILTERCHIP = 74;

	/**
	 * Translates R.layout resource ids into the dense internal ids above. A lookup with get yields
	 * 0 for a resource id that is not in the table. The constructor argument 74 only sizes the
	 * initial storage to the entry count.
	 */
	public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

	static {
		// Filled once when the class is initialised, before any getDataBinder call can read it.
		// Each put pairs one resource id with one internal id; a repeated resource id would
		// overwrite the earlier pair.
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finished_sale, LAYOUT_ACTIVITYFINISHEDSALE);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_link, LAYOUT_ACTIVITYPAYMENTLINK);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote_transaction, LAYOUT_ACTIVITYREMOTETRANSACTION);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sale_simulator, LAYOUT_ACTIVITYSALESIMULATOR);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split, LAYOUT_ACTIVITYSPLIT);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_approve, LAYOUT_ACTIVITYTRANSACTIONAPPROVE);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_cancel, LAYOUT_ACTIVITYTRANSACTIONCANCEL);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_details, LAYOUT_ACTIVITYTRANSACTIONDETAILS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_history_info_card, LAYOUT_BOTTOMSHEETHISTORYINFOCARD);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_receivables_info_card, LAYOUT_BOTTOMSHEETRECEIVABLESINFOCARD);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_anticipate_preview, LAYOUT_DIALOGANTICIPATEPREVIEW);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_state_view, LAYOUT_ERRORSTATEVIEW);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_state_view_retry, LAYOUT_ERRORSTATEVIEWRETRY);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_split, LAYOUT_FRAGMENTADDSPLIT);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_orders, LAYOUT_FRAGMENTALLORDERS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anticipation, LAYOUT_FRAGMENTANTICIPATION);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_approved_orders, LAYOUT_FRAGMENTAPPROVEDORDERS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand_profile, LAYOUT_FRAGMENTBRANDPROFILE);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cancel_transaction_contact_email_sheet, LAYOUT_FRAGMENTCANCELTRANSACTIONCONTACTEMAILSHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cancel_transaction_contact_name_sheet, LAYOUT_FRAGMENTCANCELTRANSACTIONCONTACTNAMESHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cancel_transaction_finpet_client_data_sheet, LAYOUT_FRAGMENTCANCELTRANSACTIONFINPETCLIENTDATASHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cancel_transaction_finpet_contact_data_sheet, LAYOUT_FRAGMENTCANCELTRANSACTIONFINPETCONTACTDATASHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cancel_transaction_finpet_value_sheet, LAYOUT_FRAGMENTCANCELTRANSACTIONFINPETVALUESHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cancel_transaction_reason_sheet, LAYOUT_FRAGMENTCANCELTRANSACTIONREASONSHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cancel_transaction_summary_sheet, LAYOUT_FRAGMENTCANCELTRANSACTIONSUMMARYSHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_canceled_orders, LAYOUT_FRAGMENTCANCELEDORDERS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_example_animation_sheet, LAYOUT_FRAGMENTEXAMPLEANIMATIONSHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_individual_split_summary_sheet, LAYOUT_FRAGMENTINDIVIDUALSPLITSUMMARYSHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_installment_result, LAYOUT_FRAGMENTINSTALLMENTRESULT);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_management_dashboard, LAYOUT_FRAGMENTMANAGEMENTDASHBOARD);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_sale, LAYOUT_FRAGMENTNEWSALE);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_details, LAYOUT_FRAGMENTORDERDETAILS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_expiration_date_filter, LAYOUT_FRAGMENTORDEREXPIRATIONDATEFILTER);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_info, LAYOUT_FRAGMENTORDERINFO);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_notification_history, LAYOUT_FRAGMENTORDERNOTIFICATIONHISTORY);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_payment_attempts, LAYOUT_FRAGMENTORDERPAYMENTATTEMPTS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_recovering, LAYOUT_FRAGMENTPASSWORDRECOVERING);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_link_filter, LAYOUT_FRAGMENTPAYMENTLINKFILTER);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_link_history, LAYOUT_FRAGMENTPAYMENTLINKHISTORY);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_link_type, LAYOUT_FRAGMENTPAYMENTLINKTYPE);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_orders, LAYOUT_FRAGMENTPENDINGORDERS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_option, LAYOUT_FRAGMENTPRODUCTOPTION);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_dashboard, LAYOUT_FRAGMENTPROFILEDASHBOARD);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receivables, LAYOUT_FRAGMENTRECEIVABLES);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receivables_by_day, LAYOUT_FRAGMENTRECEIVABLESBYDAY);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receivables_by_transaction, LAYOUT_FRAGMENTRECEIVABLESBYTRANSACTION);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_received_value, LAYOUT_FRAGMENTRECEIVEDVALUE);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurrence_summary, LAYOUT_FRAGMENTRECURRENCESUMMARY);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_transaction_installments, LAYOUT_FRAGMENTREMOTETRANSACTIONINSTALLMENTS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_transaction_payment_brand, LAYOUT_FRAGMENTREMOTETRANSACTIONPAYMENTBRAND);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_transaction_split, LAYOUT_FRAGMENTREMOTETRANSACTIONSPLIT);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_transaction_split_sheet, LAYOUT_FRAGMENTREMOTETRANSACTIONSPLITSHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_transaction_summary, LAYOUT_FRAGMENTREMOTETRANSACTIONSUMMARY);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_transaction_terminal, LAYOUT_FRAGMENTREMOTETRANSACTIONTERMINAL);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_transaction_terminal_sheet, LAYOUT_FRAGMENTREMOTETRANSACTIONTERMINALSHEET);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_transaction_value, LAYOUT_FRAGMENTREMOTETRANSACTIONVALUE);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sales_dashboard, LAYOUT_FRAGMENTSALESDASHBOARD);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_order_notification, LAYOUT_FRAGMENTSENDORDERNOTIFICATION);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_split_details, LAYOUT_FRAGMENTSPLITDETAILS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supplier_details, LAYOUT_FRAGMENTSUPPLIERDETAILS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supplier_details_header, LAYOUT_FRAGMENTSUPPLIERDETAILSHEADER);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supplier_list, LAYOUT_FRAGMENTSUPPLIERLIST);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supplier_payment_filter, LAYOUT_FRAGMENTSUPPLIERPAYMENTFILTER);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suppliers, LAYOUT_FRAGMENTSUPPLIERS);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suppliers_payments_item, LAYOUT_FRAGMENTSUPPLIERSPAYMENTSITEM);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suppliers_payments_list, LAYOUT_FRAGMENTSUPPLIERSPAYMENTSLIST);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pinpad_sale_tool_bar, LAYOUT_PINPADSALETOOLBAR);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_bar_layout, LAYOUT_PROGRESSBARLAYOUT);
		// This is the last entry, so the table holds 74 pairs, one for each LAYOUT_ constant, and
		// every constant is reachable from a resource id.
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_filter_chip, LAYOUT_SINGLEFILTERCHIP);
	}

	/**
	 * Entry point for a layout with a single root view. It returns null for a layout id this class
	 * does not map. For a mapped id, the view must have a non-null tag. The call is then handed to
	 * a group method, which returns a new binding or throws if the tag does not match.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// A resource id that is not in the table yields 0, the SparseIntArray default, which skips
		// straight to return null.
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		if(localizedLayoutId > 0) {
			// The tag is read once here and passed down, so the group method compares the same
			// object that passed the null check.
			final Object tag = view.getTag();
			// A null tag is rejected with a RuntimeException before dispatch. The group methods
			// only ever see a non-null tag, and their mismatch messages never print "null".
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Layouts are handled in groups of 50, one method per group
			int methodIndex = (localizedLayoutId - 1) / 50;
			// Worked example: internal id 50 gives (50 - 1) / 50 = 0 and goes to
			// internalGetViewDataBinding0. Id 51 gives 50 / 50 = 1 and goes to
			// internalGetViewDataBinding1. Id 74 gives 73 / 50 = 1.
			switch(methodIndex) {
				case 0: {
					return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
				}
				case 1: {
					return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
				}
			}
		}
		// Reached for unknown layout ids, and for a methodIndex with no case. With ids 1 to 74,
		// only indexes 0 and 1 occur.
		return null;
	}

	/**
	 * Handles internal ids 1 to 50. Each case accepts only its layout's exact tag, in the form
	 * layout/<name>_0, and constructs that layout's binding class from the component and the root
	 * view. Any other tag throws an IllegalArgumentException that names the layout and the tag
	 * received.
	 */
	public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
			int internalId, Object tag) {
		// The switch is on the internal id, not the resource id, so a caller must pass a value
		// already translated through INTERNAL_LAYOUT_ID_LOOKUP.
		switch(internalId) {
			// Id 1. The string literal is on the left of equals, so a tag that is not a String
			// simply fails the comparison and reaches the exception below instead of causing a
			// ClassCastException.
			case  LAYOUT_ACTIVITYFINISHEDSALE: {
				if ("layout/activity_finished_sale_0".equals(tag)) {
					return new TransactionDetailsBinding(component, view);
				}
				// The message concatenates tag, so it shows tag.toString(). A view inflated from
				// another layout, or one that carries some other tag, ends up here.
				throw new IllegalArgumentException("The tag for activity_finished_sale is invalid. Received: " + tag);
			}
			// Id 2. The tag this case expects is the same key that InnerLayoutIdLookup maps back
			// to R.layout.activity_login, so getLayoutId and this case agree on the layout.
			case  LAYOUT_ACTIVITYLOGIN: {
				if ("layout/activity_login_0".equals(tag)) {
					return new LoginBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
			}
			case  LAYOUT_ACTIVITYMAIN: {
				if ("layout/activity_main_0".equals(tag)) {
					return new TutorialBinding2(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
			}
			case  LAYOUT_ACTIVITYPAYMENT: {
				if ("layout/activity_payment_0".equals(tag)) {
					return new CardPaymentBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
			}
			case  LAYOUT_ACTIVITYPAYMENTLINK: {
				if ("layout/activity_payment_link_0".equals(tag)) {
					return new TutorialBinding4(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_payment_link is invalid. Received: " + tag);
			}
			case  LAYOUT_ACTIVITYREMOTETRANSACTION: {
				if ("layout/activity_remote_transaction_0".equals(tag)) {
					return new TutorialLayoutBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_remote_transaction is invalid. Received: " + tag);
			}
			case  LAYOUT_ACTIVITYSALESIMULATOR: {
				if ("layout/activity_sale_simulator_0".equals(tag)) {
					return new ReceivedValueBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_sale_simulator is invalid. Received: " + tag);
			}
			case  LAYOUT_ACTIVITYSPLIT: {
				if ("layout/activity_split_0".equals(tag)) {
					return new TutorialBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_split is invalid. Received: " + tag);
			}
			case  LAYOUT_ACTIVITYTRANSACTIONAPPROVE: {
				if ("layout/activity_transaction_approve_0".equals(tag)) {
					return new PinpadSaleBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_transaction_approve is invalid. Received: " + tag);
			}
			case  LAYOUT_ACTIVITYTRANSACTIONCANCEL: {
				if ("layout/activity_transaction_cancel_0".equals(tag)) {
					return new IntegratorStatusBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_transaction_cancel is invalid. Received: " + tag);
			}
			case  LAYOUT_ACTIVITYTRANSACTIONDETAILS: {
				if ("layout/activity_transaction_details_0".equals(tag)) {
					return new ReceivableDetailBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_transaction_details is invalid. Received: " + tag);
			}
			// Ids 12 and 13 are the two bottom-sheet layouts. The history sheet builds
			// CancelInfoBinding and the receivables sheet builds
			// BottomsheetReceivablesInfoCardBinding, so different classes handle them.
			case  LAYOUT_BOTTOMSHEETHISTORYINFOCARD: {
				if ("layout/bottomsheet_history_info_card_0".equals(tag)) {
					return new CancelInfoBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for bottomsheet_history_info_card is invalid. Received: " + tag);
			}
			case  LAYOUT_BOTTOMSHEETRECEIVABLESINFOCARD: {
				if ("layout/bottomsheet_receivables_info_card_0".equals(tag)) {
					return new BottomsheetReceivablesInfoCardBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for bottomsheet_receivables_info_card is invalid. Received: " + tag);
			}
			case  LAYOUT_DIALOGANTICIPATEPREVIEW: {
				if ("layout/dialog_anticipate_preview_0".equals(tag)) {
					return new AnticipationLayoutBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for dialog_anticipate_preview is invalid. Received: " + tag);
			}
			// Ids 15 and 16 are the two error-state layouts. error_state_view builds
			// ClickToReloadBinding and error_state_view_retry builds ReloadStateBindingImpl. Each
			// needs its own exact tag, so the tag of one layout is rejected by the other's case.
			case  LAYOUT_ERRORSTATEVIEW: {
				if ("layout/error_state_view_0".equals(tag)) {
					return new ClickToReloadBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for error_state_view is invalid. Received: " + tag);
			}
			case  LAYOUT_ERRORSTATEVIEWRETRY: {
				if ("layout/error_state_view_retry_0".equals(tag)) {
					return new ReloadStateBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for error_state_view_retry is invalid. Received: " + tag);
			}
			// A binding class need not share its layout's name; fragment_add_split yields
			// SupplierSplitValueBinding. To find which class a layout builds, follow this switch
			// rather than the names.
			case  LAYOUT_FRAGMENTADDSPLIT: {
				if ("layout/fragment_add_split_0".equals(tag)) {
					return new SupplierSplitValueBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_add_split is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTALLORDERS: {
				if ("layout/fragment_all_orders_0".equals(tag)) {
					return new OrdersListBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_all_orders is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTANTICIPATION: {
				if ("layout/fragment_anticipation_0".equals(tag)) {
					return new AnticipationBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_anticipation is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTAPPROVEDORDERS: {
				if ("layout/fragment_approved_orders_0".equals(tag)) {
					return new ApprovedOrdersBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_approved_orders is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTBRANDPROFILE: {
				if ("layout/fragment_brand_profile_0".equals(tag)) {
					return new StatementBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_brand_profile is invalid. Received: " + tag);
			}
			// Ids 22 to 28 each have their own tag string and their own binding class. Another
			// sheet of this kind needs a new constant and a new case; it cannot reuse one of
			// these.
			case  LAYOUT_FRAGMENTCANCELTRANSACTIONCONTACTEMAILSHEET: {
				if ("layout/fragment_cancel_transaction_contact_email_sheet_0".equals(tag)) {
					return new ContactEmailBinding2(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_cancel_transaction_contact_email_sheet is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTCANCELTRANSACTIONCONTACTNAMESHEET: {
				if ("layout/fragment_cancel_transaction_contact_name_sheet_0".equals(tag)) {
					return new CancellationDialogBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_cancel_transaction_contact_name_sheet is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTCANCELTRANSACTIONFINPETCLIENTDATASHEET: {
				if ("layout/fragment_cancel_transaction_finpet_client_data_sheet_0".equals(tag)) {
					return new ClientEmailBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_cancel_transaction_finpet_client_data_sheet is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTCANCELTRANSACTIONFINPETCONTACTDATASHEET: {
				if ("layout/fragment_cancel_transaction_finpet_contact_data_sheet_0".equals(tag)) {
					return new CancellationContactBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_cancel_transaction_finpet_contact_data_sheet is invalid. Received: " + tag);
			}
			// This case and the next build CancellationLayoutBinding2 and
			// CancellationLayoutBindingImpl. Despite the similar names, they are two distinct
			// types chosen by two distinct tags.
			case  LAYOUT_FRAGMENTCANCELTRANSACTIONFINPETVALUESHEET: {
				if ("layout/fragment_cancel_transaction_finpet_value_sheet_0".equals(tag)) {
					return new CancellationLayoutBinding2(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_cancel_transaction_finpet_value_sheet is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTCANCELTRANSACTIONREASONSHEET: {
				if ("layout/fragment_cancel_transaction_reason_sheet_0".equals(tag)) {
					return new CancellationLayoutBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_cancel_transaction_reason_sheet is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTCANCELTRANSACTIONSUMMARYSHEET: {
				if ("layout/fragment_cancel_transaction_summary_sheet_0".equals(tag)) {
					return new CancellationDetailBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_cancel_transaction_summary_sheet is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTCANCELEDORDERS: {
				if ("layout/fragment_canceled_orders_0".equals(tag)) {
					return new CanceledOrdersBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_canceled_orders is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTCONTACT: {
				if ("layout/fragment_contact_0".equals(tag)) {
					return new SupportContactsBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTEXAMPLEANIMATIONSHEET: {
				if ("layout/fragment_example_animation_sheet_0".equals(tag)) {
					return new SingleLayoutBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_example_animation_sheet is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTHISTORY: {
				if ("layout/fragment_history_0".equals(tag)) {
					return new HistoryFragmentBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTINDIVIDUALSPLITSUMMARYSHEET: {
				if ("layout/fragment_individual_split_summary_sheet_0".equals(tag)) {
					return new SplitSummaryBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_individual_split_summary_sheet is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTINSTALLMENTRESULT: {
				if ("layout/fragment_installment_result_0".equals(tag)) {
					return new InstallmentBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_installment_result is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTMANAGEMENTDASHBOARD: {
				if ("layout/fragment_management_dashboard_0".equals(tag)) {
					return new ContentLayoutBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_management_dashboard is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTNEWSALE: {
				if ("layout/fragment_new_sale_0".equals(tag)) {
					return new SaleFormBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_new_sale is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTORDERDETAILS: {
				if ("layout/fragment_order_details_0".equals(tag)) {
					return new PaymentStatusBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTORDEREXPIRATIONDATEFILTER: {
				if ("layout/fragment_order_expiration_date_filter_0".equals(tag)) {
					return new ExpirationDateBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_order_expiration_date_filter is invalid. Received: " + tag);
			}
			// fragment_order_info builds SaleFormBindingImpl2, while fragment_new_sale above
			// builds SaleFormBindingImpl. The suffix separates two classes.
			case  LAYOUT_FRAGMENTORDERINFO: {
				if ("layout/fragment_order_info_0".equals(tag)) {
					return new SaleFormBindingImpl2(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_order_info is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTORDERNOTIFICATIONHISTORY: {
				if ("layout/fragment_order_notification_history_0".equals(tag)) {
					return new RecyclerButtonLayoutBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_order_notification_history is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTORDERPAYMENTATTEMPTS: {
				if ("layout/fragment_order_payment_attempts_0".equals(tag)) {
					return new AllPaymentsListBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_order_payment_attempts is invalid. Received: " + tag);
			}
			// Id 42: fragment_password_recovering builds ContactEmailBinding, not the
			// ContactEmailBinding2 used for id 22.
			case  LAYOUT_FRAGMENTPASSWORDRECOVERING: {
				if ("layout/fragment_password_recovering_0".equals(tag)) {
					return new ContactEmailBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_password_recovering is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTPAYMENTLINKFILTER: {
				if ("layout/fragment_payment_link_filter_0".equals(tag)) {
					return new FilterSheetBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_payment_link_filter is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTPAYMENTLINKHISTORY: {
				if ("layout/fragment_payment_link_history_0".equals(tag)) {
					return new LinkStatusBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_payment_link_history is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTPAYMENTLINKTYPE: {
				if ("layout/fragment_payment_link_type_0".equals(tag)) {
					return new SummaryBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_payment_link_type is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTPENDINGORDERS: {
				if ("layout/fragment_pending_orders_0".equals(tag)) {
					return new PendingOrdersBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_pending_orders is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTPRODUCTOPTION: {
				if ("layout/fragment_product_option_0".equals(tag)) {
					return new ProductListBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_product_option is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTPROFILEDASHBOARD: {
				if ("layout/fragment_profile_dashboard_0".equals(tag)) {
					return new UserInfoBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_profile_dashboard is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTRECEIVABLES: {
				if ("layout/fragment_receivables_0".equals(tag)) {
					return new ReceivablesFragmentBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_receivables is invalid. Received: " + tag);
			}
			// Id 50 is the last case in this method. Ids from 51 up are dispatched to
			// internalGetViewDataBinding1, so a case added here with a higher id would never be
			// reached.
			case  LAYOUT_FRAGMENTRECEIVABLESBYDAY: {
				if ("layout/fragment_receivables_by_day_0".equals(tag)) {
					return new RecyclerStateBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_receivables_by_day is invalid. Received: " + tag);
			}
		}
		// Reached only when internalId has no case in this switch. Through getDataBinder, every id
		// from 1 to 50 has one.
		return null;
	}

	/**
	 * Handles internal ids 51 to 74 with the same rule as internalGetViewDataBinding0. An exact
	 * tag match constructs the binding; anything else throws an IllegalArgumentException naming
	 * the layout and the tag received.
	 */
	public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
			int internalId, Object tag) {
		switch(internalId) {
			// Id 51 is the first id of this group, since (51 - 1) / 50 = 1.
			case  LAYOUT_FRAGMENTRECEIVABLESBYTRANSACTION: {
				if ("layout/fragment_receivables_by_transaction_0".equals(tag)) {
					return new ErrorStateListBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_receivables_by_transaction is invalid. Received: " + tag);
			}
			// fragment_received_value builds ReceivedValueBindingImpl, a different class from the
			// ReceivedValueBinding that the other method builds for activity_sale_simulator.
			case  LAYOUT_FRAGMENTRECEIVEDVALUE: {
				if ("layout/fragment_received_value_0".equals(tag)) {
					return new ReceivedValueBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_received_value is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTRECURRENCESUMMARY: {
				if ("layout/fragment_recurrence_summary_0".equals(tag)) {
					return new DatesSummaryBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_recurrence_summary is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTREMOTETRANSACTIONINSTALLMENTS: {
				if ("layout/fragment_remote_transaction_installments_0".equals(tag)) {
					return new InstallmentListBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_remote_transaction_installments is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTREMOTETRANSACTIONPAYMENTBRAND: {
				if ("layout/fragment_remote_transaction_payment_brand_0".equals(tag)) {
					return new PaymentMethodBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_remote_transaction_payment_brand is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTREMOTETRANSACTIONSPLIT: {
				if ("layout/fragment_remote_transaction_split_0".equals(tag)) {
					return new SplitSuppliersBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_remote_transaction_split is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTREMOTETRANSACTIONSPLITSHEET: {
				if ("layout/fragment_remote_transaction_split_sheet_0".equals(tag)) {
					return new SplitDialogBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_remote_transaction_split_sheet is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTREMOTETRANSACTIONSUMMARY: {
				if ("layout/fragment_remote_transaction_summary_0".equals(tag)) {
					return new TransactionResultBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_remote_transaction_summary is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTREMOTETRANSACTIONTERMINAL: {
				if ("layout/fragment_remote_transaction_terminal_0".equals(tag)) {
					return new CardSummaryBinding2(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_remote_transaction_terminal is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTREMOTETRANSACTIONTERMINALSHEET: {
				if ("layout/fragment_remote_transaction_terminal_sheet_0".equals(tag)) {
					return new TerminalSheetBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_remote_transaction_terminal_sheet is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTREMOTETRANSACTIONVALUE: {
				if ("layout/fragment_remote_transaction_value_0".equals(tag)) {
					return new TransactionFormBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_remote_transaction_value is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTSALESDASHBOARD: {
				if ("layout/fragment_sales_dashboard_0".equals(tag)) {
					return new CardHolderBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_sales_dashboard is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTSENDORDERNOTIFICATION: {
				if ("layout/fragment_send_order_notification_0".equals(tag)) {
					return new NotificationFormBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_send_order_notification is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTSPLITDETAILS: {
				if ("layout/fragment_split_details_0".equals(tag)) {
					return new SupplierPaymentBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_split_details is invalid. Received: " + tag);
			}
			// Here the layout and binding names match: FragmentSupplierDetailsBinding for
			// fragment_supplier_details. The header layout in the next case maps to
			// PaymentsListBinding instead.
			case  LAYOUT_FRAGMENTSUPPLIERDETAILS: {
				if ("layout/fragment_supplier_details_0".equals(tag)) {
					return new FragmentSupplierDetailsBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_supplier_details is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTSUPPLIERDETAILSHEADER: {
				if ("layout/fragment_supplier_details_header_0".equals(tag)) {
					return new PaymentsListBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_supplier_details_header is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTSUPPLIERLIST: {
				if ("layout/fragment_supplier_list_0".equals(tag)) {
					return new SupplierListBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_supplier_list is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTSUPPLIERPAYMENTFILTER: {
				if ("layout/fragment_supplier_payment_filter_0".equals(tag)) {
					return new FilterBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_supplier_payment_filter is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTSUPPLIERS: {
				if ("layout/fragment_suppliers_0".equals(tag)) {
					return new SuppliersBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_suppliers is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTSUPPLIERSPAYMENTSITEM: {
				if ("layout/fragment_suppliers_payments_item_0".equals(tag)) {
					return new PaymentItemBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_suppliers_payments_item is invalid. Received: " + tag);
			}
			case  LAYOUT_FRAGMENTSUPPLIERSPAYMENTSLIST: {
				if ("layout/fragment_suppliers_payments_list_0".equals(tag)) {
					return new SupplierPaymentsBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_suppliers_payments_list is invalid. Received: " + tag);
			}
			// The toolbar, progress-bar and chip layouts at ids 72 to 74 follow the same exact-tag
			// rule as the screen layouts above.
			case  LAYOUT_PINPADSALETOOLBAR: {
				if ("layout/pinpad_sale_tool_bar_0".equals(tag)) {
					return new SaleSummaryBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for pinpad_sale_tool_bar is invalid. Received: " + tag);
			}
			case  LAYOUT_PROGRESSBARLAYOUT: {
				if ("layout/progress_bar_layout_0".equals(tag)) {
					return new VisibilityBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for progress_bar_layout is invalid. Received: " + tag);
			}
			// Id 74 is the highest internal id and the last case. A layout added after it would
			// take id 75 and still belong in this method, since (75 - 1) / 50 = 1.
			case  LAYOUT_SINGLEFILTERCHIP: {
				if ("layout/single_filter_chip_0".equals(tag)) {
					return new ChipStatusBinding2(component, view);
				}
				throw new IllegalArgumentException("The tag for single_filter_chip is invalid. Received: " + tag);
			}
		}
		// Returned for any internalId outside 51 to 74.
		return null;
	}

	/**
	 * Variant for a layout whose views arrive as an array. It returns null for a null or empty
	 * array and for an unknown layout id. For a known id, it only checks that the first view has a
	 * tag, throwing if it does not, and then returns null in that case as well.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// Checking the array first keeps views[0] from throwing on an empty array.
		if(views == null || views.length == 0) {
			return null;
		}
		// Same translation as the single-view overload: 0 means the layout is not mapped here.
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		if(localizedLayoutId > 0) {
			// Only the first view's tag is read; the other views in the array are not inspected.
			final Object tag = views[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	/**
	 * Reverse lookup from a tag string to its R.layout id through InnerLayoutIdLookup. A null tag
	 * and an unknown tag both give 0, so callers must treat 0 as "no layout". For example,
	 * "layout/activity_login_0" returns R.layout.activity_login, which INTERNAL_LAYOUT_ID_LOOKUP
	 * then maps to internal id 2.
	 */
	@Override
	public int getLayoutId(String tag) {
		// HashMap accepts a null key and would return null for it here, which also ends as 0. The
		// early return gives the same result without the lookup.
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
		// A missing key gives null, and the null check turns it into 0 instead of letting the
		// unboxing throw a NullPointerException.
		return tmpVal == null ? 0 : tmpVal;
	}

	/**
	 * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 9 have names; any
	 * other id gives null, because SparseArray.get returns null for a missing key.
	 */
	@Override
	public String convertBrIdToString(int localId) {
		String tmpVal = InnerBrLookup.sKeys.get(localId);
		return tmpVal;
	}

	/**
	 * Returns the mappers this class depends on, which the runtime can also consult for layouts
	 * that are not mapped here. Each call creates a new list and a new base-adapters mapper
	 * instance.
	 */
	@Override
	public List<DataBinderMapper> collectDependencies() {
		// Capacity 1 matches the single dependency added on the next line.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	/**
	 * Names for binding-variable ids, indexed by the int that convertBrIdToString receives. Id 0
	 * is _all, the data-binding entry that stands for every property at once.
	 */
	public static class InnerBrLookup {
		/**
		 * Capacity 10 sizes the array for the ten entries put below.
		 */
		public static final SparseArray<String> sKeys = new SparseArray<String>(10);

		static {
			// Keys run densely from 0 to 9. After _all, the names are in alphabetical order, from
			// contactviewModel to viewModel.
			sKeys.put(0, "_all");
			sKeys.put(1, "contactviewModel");
			sKeys.put(2, "currentFilter");
			sKeys.put(3, "filterInfoState");
			sKeys.put(4, "isLoading");
			sKeys.put(5, "mainSaleLayout");
			sKeys.put(6, "pendingActivationLayout");
			sKeys.put(7, "retryFunction");
			sKeys.put(8, "retryView");
			sKeys.put(9, "viewModel");
		}
	}

	/**
	 * Reverse table for getLayoutId, from tag string to R.layout id. Its keys must be exactly the
	 * strings the group methods compare tags against; otherwise getLayoutId and getDataBinder
	 * would disagree about a layout.
	 */
	public static class InnerLayoutIdLookup {
		/**
		 * With the default load factor of 0.75, an initial capacity of 74 rounds up to a 128-slot
		 * table with a 96-entry resize threshold. The 74 entries below therefore fit without a
		 * resize.
		 */
		public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

		static {
			sKeys.put("layout/activity_finished_sale_0", R.layout.activity_finished_sale);
			sKeys.put("layout/activity_login_0", R.layout.activity_login);
			sKeys.put("layout/activity_main_0", R.layout.activity_main);
			sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
			sKeys.put("layout/activity_payment_link_0", R.layout.activity_payment_link);
			sKeys.put("layout/activity_remote_transaction_0", R.layout.activity_remote_transaction);
			sKeys.put("layout/activity_sale_simulator_0", R.layout.activity_sale_simulator);
			sKeys.put("layout/activity_split_0", R.layout.activity_split);
			sKeys.put("layout/activity_transaction_approve_0", R.layout.activity_transaction_approve);
			sKeys.put("layout/activity_transaction_cancel_0", R.layout.activity_transaction_cancel);
			sKeys.put("layout/activity_transaction_details_0", R.layout.activity_transaction_details);
			sKeys.put("layout/bottomsheet_history_info_card_0", R.layout.bottomsheet_history_info_card);
			sKeys.put("layout/bottomsheet_receivables_info_card_0", R.layout.bottomsheet_receivables_info_card);
			sKeys.put("layout/dialog_anticipate_preview_0", R.layout.dialog_anticipate_preview);
			sKeys.put("layout/error_state_view_0", R.layout.error_state_view);
			sKeys.put("layout/error_state_view_retry_0", R.layout.error_state_view_retry);
			sKeys.put("layout/fragment_add_split_0", R.layout.fragment_add_split);
			sKeys.put("layout/fragment_all_orders_0", R.layout.fragment_all_orders);
			sKeys.put("layout/fragment_anticipation_0", R.layout.fragment_anticipation);
			sKeys.put("layout/fragment_approved_orders_0", R.layout.fragment_approved_orders);
			sKeys.put("layout/fragment_brand_profile_0", R.layout.fragment_brand_profile);
			sKeys.put("layout/fragment_cancel_transaction_contact_email_sheet_0", R.layout.fragment_cancel_transaction_contact_email_sheet);
			sKeys.put("layout/fragment_cancel_transaction_contact_name_sheet_0", R.layout.fragment_cancel_transaction_contact_name_sheet);
			sKeys.put("layout/fragment_cancel_transaction_finpet_client_data_sheet_0", R.layout.fragment_cancel_transaction_finpet_client_data_sheet);
			sKeys.put("layout/fragment_cancel_transaction_finpet_contact_data_sheet_0", R.layout.fragment_cancel_transaction_finpet_contact_data_sheet);
			sKeys.put("layout/fragment_cancel_transaction_finpet_value_sheet_0", R.layout.fragment_cancel_transaction_finpet_value_sheet);
			sKeys.put("layout/fragment_cancel_transaction_reason_sheet_0", R.layout.fragment_cancel_transaction_reason_sheet);
			sKeys.put("layout/fragment_cancel_transaction_summary_sheet_0", R.layout.fragment_cancel_transaction_summary_sheet);
			sKeys.put("layout/fragment_canceled_orders_0", R.layout.fragment_canceled_orders);
			sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
			sKeys.put("layout/fragment_example_animation_sheet_0", R.layout.fragment_example_animation_sheet);
			sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
			sKeys.put("layout/fragment_individual_split_summary_sheet_0", R.layout.fragment_individual_split_summary_sheet);
			sKeys.put("layout/fragment_installment_result_0", R.layout.fragment_installment_result);
			sKeys.put("layout/fragment_management_dashboard_0", R.layout.fragment_management_dashboard);
			sKeys.put("layout/fragment_new_sale_0", R.layout.fragment_new_sale);
			sKeys.put("layout/fragment_order_details_0", R.layout.fragment_order_details);
			sKeys.put("layout/fragment_order_expiration_date_filter_0", R.layout.fragment_order_expiration_date_filter);
			sKeys.put("layout/fragment_order_info_0", R.layout.fragment_order_info);
			sKeys.put("layout/fragment_order_notification_history_0", R.layout.fragment_order_notification_history);
			sKeys.put("layout/fragment_order_payment_attempts_0", R.layout.fragment_order_payment_attempts);
			sKeys.put("layout/fragment_password_recovering_0", R.layout.fragment_password_recovering);
			sKeys.put("layout/fragment_payment_link_filter_0", R.layout.fragment_payment_link_filter);
			sKeys.put("layout/fragment_payment_link_history_0", R.layout.fragment_payment_link_history);
			sKeys.put("layout/fragment_payment_link_type_0", R.layout.fragment_payment_link_type);
			sKeys.put("layout/fragment_pending_orders_0", R.layout.fragment_pending_orders);
			sKeys.put("layout/fragment_product_option_0", R.layout.fragment_product_option);
			sKeys.put("layout/fragment_profile_dashboard_0", R.layout.fragment_profile_dashboard);
			sKeys.put("layout/fragment_receivables_0", R.layout.fragment_receivables);
			sKeys.put("layout/fragment_receivables_by_day_0", R.layout.fragment_receivables_by_day);
			sKeys.put("layout/fragment_receivables_by_transaction_0", R.layout.fragment_receivables_by_transaction);
			sKeys.put("layout/fragment_received_value_0", R.layout.fragment_received_value);
			sKeys.put("layout/fragment_recurrence_summary_0", R.layout.fragment_recurrence_summary);
			sKeys.put("layout/fragment_remote_transaction_installments_0", R.layout.fragment_remote_transaction_installments);
			sKeys.put("layout/fragment_remote_transaction_payment_brand_0", R.layout.fragment_remote_transaction_payment_brand);
			sKeys.put("layout/fragment_remote_transaction_split_0", R.layout.fragment_remote_transaction_split);
			sKeys.put("layout/fragment_remote_transaction_split_sheet_0", R.layout.fragment_remote_transaction_split_sheet);
			sKeys.put("layout/fragment_remote_transaction_summary_0", R.layout.fragment_remote_transaction_summary);
			sKeys.put("layout/fragment_remote_transaction_terminal_0", R.layout.fragment_remote_transaction_terminal);
			sKeys.put("layout/fragment_remote_transaction_terminal_sheet_0", R.layout.fragment_remote_transaction_terminal_sheet);
			sKeys.put("layout/fragment_remote_transaction_value_0", R.layout.fragment_remote_transaction_value);
			sKeys.put("layout/fragment_sales_dashboard_0", R.layout.fragment_sales_dashboard);
			sKeys.put("layout/fragment_send_order_notification_0", R.layout.fragment_send_order_notification);
			sKeys.put("layout/fragment_split_details_0", R.layout.fragment_split_details);
			sKeys.put("layout/fragment_supplier_details_0", R.layout.fragment_supplier_details);
			sKeys.put("layout/fragment_supplier_details_header_0", R.layout.fragment_supplier_details_header);
			sKeys.put("layout/fragment_supplier_list_0", R.layout.fragment_supplier_list);
			sKeys.put("layout/fragment_supplier_payment_filter_0", R.layout.fragment_supplier_payment_filter);
			sKeys.put("layout/fragment_suppliers_0", R.layout.fragment_suppliers);
			sKeys.put("layout/fragment_suppliers_payments_item_0", R.layout.fragment_suppliers_payments_item);
			sKeys.put("layout/fragment_suppliers_payments_list_0", R.layout.fragment_suppliers_payments_list);
			sKeys.put("layout/pinpad_sale_tool_bar_0", R.layout.pinpad_sale_tool_bar);
			sKeys.put("layout/progress_bar_layout_0", R.layout.progress_bar_layout);
			// This is the last of the 74 entries, one for each LAYOUT_ constant, in the same order
			// as INTERNAL_LAYOUT_ID_LOOKUP.
			sKeys.put("layout/single_filter_chip_0", R.layout.single_filter_chip);
		}
	}

}

/*
 * Service that initializes the integrator chosen in preferences and then reconciles transaction
 * buffers kept in local storage with the merchant API. onStartCommand runs the initialization, and
 * on success LoadBuffersTask reads every buffer off the main thread. submitFinishedBuffers posts
 * the FINISHED buffers to the API and hands back the rest to checkPendingTransactions, which asks
 * the integrator for each one's status, marks them FINISHED and, once all have answered, posts
 * them through submitFinishedBuffers too. PendingRequestCallback turns each API reply into a
 * notification and deletes the buffer unless the connection failed, and runs end through
 * stopIntegratorService. The fields cylaFen, integrator and notificationManager are shared state
 * set along this path, so later steps rely on the earlier ones having run.
 */
package br.com.cylafen.data.service;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.extensions.PreferencesKt;
import br.com.cylafen.CylaFen;
import br.com.cylafen.data.enums.AcquirerEnum;
import br.com.cylafen.data.enums.ClientStatusEnum;
import br.com.cylafen.data.enums.PinpadTypeEnum;
import br.com.cylafen.data.enums.SubacquirerIdentifierEnum;
import br.com.cylafen.data.enums.TransactionBufferStateEnum;
import br.com.cylafen.data.enums.TransactionBufferTypeEnum;
import br.com.cylafen.data.enums.TransactionStatusEnum;
import br.com.cylafen.data.local.deprecated.DataManager;
import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer;
import br.com.cylafen.data.remote.dto.CancelPinpadTransactionParamsDTO;
import br.com.cylafen.data.remote.dto.ClosePinpadTransactionParamsDTO;
import br.com.cylafen.data.remote.dto.CloseTransactionInputDTO;
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO;
import br.com.cylafen.data.remote.dto.RequestDTO;
import br.com.cylafen.data.remote.dto.RequestParamsDTO;
import br.com.cylafen.data.remote.dto.deprecated.NsuDTO;
import br.com.cylafen.features.main.MainActivity;
import br.com.cylafen.features.sales.TransactionDetailsActivity;
import br.com.cymevia.integrator.Integrator;
import br.com.cymevia.integrator.IntegratorEnum;
import br.com.cymevia.integrator.IntegratorManager;
import br.com.cymevia.integrator.IntegratorResult;
import br.com.cymevia.integrator.core.data.InitData;
import br.com.cymevia.integrator.core.data.PendingTransactionData;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.saudeservice.R;
import br.com.jaldazo.sitef.android.CliSiTefI;

import com.google.gson.Gson;

import config.ApiUrls;
import config.TestModeCheck;

import integration.IntegratorCallback;

import util.ErrorTextResolver;
import util.FantasyNameFormatter;

import network.RequestTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CheckOfflineBufferService extends Service {

    /**
     * Read from the start intent; supplies the acquirer handed to the integrator at
     * initialization.
     */
    public AcquirerEnum acquirer;
    /**
     * The application object, reset on every start; all preferences are read through it.
     */
    public CylaFen cylaFen;
    /**
     * Picked from the integrator preference in onStartCommand and shared by every
     * IntegratorCallback created here.
     */
    public Integrator integrator;
    /**
     * Assigned only in submitFinishedBuffers; checkPendingTransactions and the request callbacks
     * post and cancel through it, so they depend on that method having run first.
     */
    public NotificationManager notificationManager;


    /**
     * Sends the finished buffers to the server and returns the ones that are not finished yet.
     */
    public final List<TransactionBuffer> submitFinishedBuffers(Context context, List<TransactionBuffer> bufferList) {

        // Collects the buffers whose state is not FINISHED; this list is the return value.
        List<TransactionBuffer> bufferSent = new ArrayList<>();

        for (TransactionBuffer transactionBuffer : bufferList) {
            // A progress notification is posted for every buffer, finished or not, under the
            // buffer's id, so later notifications for the same buffer replace it and
            // checkPendingTransactions can cancel it.
            final NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_logo)
                            .setContentTitle(getString(R.string.solving_pendency))
                            .setContentText(getString(R.string.pendency_transaction_number, transactionBuffer.getReferenceNumber()))
                            .setAutoCancel(true)
                            .setOngoing(true)
                            .setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, new Intent(),
                                    PendingIntent.FLAG_IMMUTABLE));

            this.notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The long id is narrowed to int, keeping only the low 32 bits; id 5 gives
            // notification id 5.
            this.notificationManager.notify(Long.valueOf(transactionBuffer.getId()).intValue(),
                    mBuilder.getNotification());

            // State and type are stored as enum ordinals, so reordering those enum constants would
            // change the meaning of saved buffers.
            if (TransactionBufferStateEnum.FINISHED.ordinal() == transactionBuffer.getState()) {

                // Only a CANCEL buffer whose status is CANCELLED goes to the cancel endpoint; a
                // CANCEL buffer left at PENDING_APPROVAL, like any other finished buffer, is sent
                // to the close endpoint.
                if (TransactionBufferTypeEnum.CANCEL.ordinal() == transactionBuffer.getType() && TransactionStatusEnum.CANCELLED.id().equals(transactionBuffer.getTransactionStatus())) {

                    // The context is cast to Application, so callers must pass the application
                    // object, as LoadBuffersTask does and checkPendingTransactions passes on.
                    RequestParamsDTO requestParams = new RequestParamsDTO(ApiUrls.URL_MERCHANT_API + "mobile/cancelPinpadTransaction", "POST",
                            new CancelPinpadTransactionParamsDTO((Application) context, new NsuDTO(transactionBuffer)));

                    // The request runs asynchronously. PendingRequestCallback later deletes the
                    // buffer when the server answers; on a connection error it stays for the next
                    // check.
                    new PendingRequestCallback(context, transactionBuffer).execute(requestParams);

                } else {

                    RequestParamsDTO requestParams = new RequestParamsDTO(ApiUrls.URL_MERCHANT_API + "mobile/closePinpadTransaction", "POST",
                            new ClosePinpadTransactionParamsDTO((Application) context, new CloseTransactionInputDTO(transactionBuffer)));

                    new PendingRequestCallback(context, transactionBuffer).execute(requestParams);
                }

            } else {
                bufferSent.add(transactionBuffer);

            }
        }

        return bufferSent;
    }


    /**
     * Exactly "C" gives "J"; any other value, including the empty default used in onStartCommand,
     * gives "F". The argument must not be null, since contentEquals is called on it.
     */
    public final String mapTransactionType(final String transactionType) {
        if (transactionType.contentEquals("C")) {
            return "J";
        }

        return "F";
    }


    /**
     * Logs the buffer text and then ends the run through stopIntegratorService, so a single failed
     * request stops the service even while other requests are still outstanding.
     */
    public final void logVerificationError(final String bufferData) {
        Logger.getLogger(getClass()).error("Erro na verificação do offline buffer.\n" + bufferData);
        stopIntegratorService();
    }


    /**
     * Asks the integrator for the status of each unfinished buffer and stores the result.
     */
    public final void checkPendingTransactions(List<TransactionBuffer> bufferList, Context context) {
        // Same preference and default as the client port given to InitData in onStartCommand.
        Integer pinpadPort = PreferencesKt.getIntPreference(cylaFen, "br.com.cylafen.PREFERENCE_INTEGRATOR_CLIENT_PORT", 60906);

        String vspagueUser;
        String vspaguePassword;

        // Outside test mode the credentials come from preferences, falling back to the same fixed
        // values that test mode always uses.
        if (!TestModeCheck.isTestMode(context)) {
            vspagueUser = PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_VSPAGUE_USER", "lojista");
            vspaguePassword = PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_VSPAGUE_PASS", "YOUR_VSPAGUE_PASSWORD");
        } else {
            vspagueUser = "lojista";
            vspaguePassword = "YOUR_VSPAGUE_PASSWORD";
        }

        // Only buffers with a doc number and an authorization number can be asked about.
        final List<TransactionBuffer> checkable = new ArrayList<>();
        for (TransactionBuffer transactionBuffer : bufferList) {
            if (transactionBuffer.getDocNumber() != null && transactionBuffer.getAuthorizationNumber() != null) {
                checkable.add(transactionBuffer);
            } else {
                // These buffers keep their stored state and are not deleted, so the next load
                // reads them again; only their progress notification is removed.
                this.notificationManager.cancel(Long.valueOf(transactionBuffer.getId()).intValue());
            }
        }
        // With nothing to check, no callback would ever reach the completion count, so the run
        // ends here.
        if (checkable.isEmpty()) {
            stopIntegratorService();
            return;
        }

        // Counts buffers whose status has come back. When the count reaches checkable.size(), the
        // batch is submitted and the service stops.
        final List<TransactionBuffer> bufferSent = new ArrayList<>();

        for (final TransactionBuffer transactionBuffer : checkable) {
            // A fresh request object per buffer, carrying its doc and reference numbers and date
            // plus the stored terminal, store and server settings.
            PendingTransactionData pendingTransactionData = new PendingTransactionData(ApiUrls.URL_INTEGRATOR_DATA, pinpadPort);
            pendingTransactionData.setDocNumber(transactionBuffer.getDocNumber());
            pendingTransactionData.setReferenceNumber(transactionBuffer.getReferenceNumber());
            pendingTransactionData.setVspagueUser(vspagueUser);
            pendingTransactionData.setVspaguePassword(vspaguePassword);
            pendingTransactionData.setIsTest(TestModeCheck.isTestMode(context));
            pendingTransactionData.setDate(transactionBuffer.getDate());
            pendingTransactionData.setStoredId(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_SITEF_STORE_NUMBER", null));
            pendingTransactionData.setTerminalId(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_TERMINAL_ID", null));
            pendingTransactionData.setServerHost(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_INTEGRATOR_SERVER_ADDRESS", null));

            pendingTransactionData.setOneTimePassword(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_OTP_GSURF", null));

            // Each anonymous callback captures its own transactionBuffer together with the shared
            // bufferSent and checkable lists.
            new IntegratorCallback(integrator) {
                @Override
                public void onResult(IntegratorResult integratorResult) {
                    // PENDING_APPROVAL stands unless the integrator reports SUCCESS, in which case
                    // getTransactionStatus decides, with isVoid true for CANCEL buffers.
                    TransactionStatusEnum status = TransactionStatusEnum.PENDING_APPROVAL;
                    if (OperationStatusEnum.SUCCESS.equals(integratorResult.getOperationStatus())) {
                        boolean isVoid = (transactionBuffer.getType() == TransactionBufferTypeEnum.CANCEL.ordinal());
                        status = TransactionStatusEnum.getTransactionStatus(integratorResult.getOperationStatus(), isVoid);
                    }

                    transactionBuffer.setTransactionStatus(status.id());
                    // Every answered buffer becomes FINISHED, even a failed one, so
                    // submitFinishedBuffers posts it instead of handing it back.
                    transactionBuffer.setState(TransactionBufferStateEnum.FINISHED.ordinal());

                    ((CylaFen) context).getDataManager().saveOrUpdateTransactionBuffer(transactionBuffer);
                    bufferSent.add(transactionBuffer);

                    if (bufferSent.size() == checkable.size()) {
                        // All collected buffers are FINISHED by now, so the returned list is empty
                        // and every one is posted; with three checkable buffers this happens when
                        // the third callback arrives.
                        CheckOfflineBufferService.this.submitFinishedBuffers(context, bufferSent);
                        stopIntegratorService();
                    }
                }
            }.checkPendingTransaction(pendingTransactionData);
        }
    }


    /**
     * Clears the in-use flag that onStartCommand sets. Without this the flag would stay true after
     * the service stops.
     */
    public void stopIntegratorService() {
        PreferencesKt.putBooleanPreference(getApplication(), "br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE", false);
        stopSelf();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fields are refreshed on every start command, so a repeated or redelivered start rebuilds
        // them.
        this.cylaFen = (CylaFen) getApplication();

        // The stored id selects the integrator, with SITEF when none is stored.
        IntegratorEnum integratorEnum = IntegratorEnum.get(
                PreferencesKt.getLongPreference(cylaFen, "br.com.cylafen.PREFERENCE_INTEGRATOR", IntegratorEnum.SITEF.id()));
        this.integrator = IntegratorManager.getIntegrator(integratorEnum);

        // Reset first; it is set back to true only after initialization succeeds.
        PreferencesKt.putBooleanPreference(getApplication(), "br.com.cylafen.PREFERENCE_PINPAD_CONNECTED", false);

        // Needed by initData.setAcquirer below, so the start intent must carry this extra.
        this.acquirer = (AcquirerEnum) intent.getSerializableExtra("br.com.cylafen.INTENT_ACQUIRER");

        // SITEF and VSPAGUE are initialized alike; only SITEF needs its client library built first.
        // VSPAGUE is reached at the same host and client port as for the pending-transaction check.
        if (integratorEnum.equals(IntegratorEnum.SITEF) || integratorEnum.equals(IntegratorEnum.VSPAGUE)) {
            if (integratorEnum.equals(IntegratorEnum.SITEF)) {
                new CliSiTefI(getApplicationContext());
            }

            // Stays true for the whole run until stopIntegratorService clears it.
            PreferencesKt.putBooleanPreference(getApplication(), "br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE", true);

            InitData initData = new InitData(ApiUrls.URL_INTEGRATOR_DATA, PreferencesKt.getIntPreference(cylaFen, "br.com.cylafen.PREFERENCE_INTEGRATOR_CLIENT_PORT", 60906));
            // The Bluetooth MAC address is sent only when the stored connection type is BLUETOOTH;
            // the default is USB.
            if (PinpadTypeEnum.BLUETOOTH.ordinal() == PreferencesKt.getIntPreference(cylaFen, "br.com.cylafen.PREFERENCE_PINPAD_CONNECTION", PinpadTypeEnum.USB.ordinal())) {
                initData.setBluetoothMacAddress(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_PINPAD_MAC_ADDRESS", null));
            }

            initData.setServerHost(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_INTEGRATOR_SERVER_ADDRESS", null));
            initData.setStoredId(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_SITEF_STORE_NUMBER", null));
            initData.setTerminalId(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_TERMINAL_ID", null));
            initData.setPinPadMessage("PayPoint");
            initData.setTest(TestModeCheck.isTestMode(cylaFen));
            initData.setFantasyName(FantasyNameFormatter.format(SubacquirerIdentifierEnum.Companion.identifierByProductFlavor(), PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.FANTASY_NAME", null)));
            initData.setBillName(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_SOFTWARE_DESCRIPTOR", null));
            initData.setMcc(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MCC", null));
            initData.setCity(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MERCHANT_CITY", null));
            initData.setUf(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MERCHANT_UF", null));
            initData.setCountry(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MERCHANT_COUNTRY", null));
            initData.setAddress(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MERCHANT_ADDRESS", null));
            initData.setPhone(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MERCHANT_PHONE", null));
            initData.setDocument(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MERCHANT_DOCUMENT", null));
            initData.setEmail(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MERCHANT_EMAIL", null));
            initData.setZipCode(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MERCHANT_ZIPCODE", null));
            initData.setAcquirer(this.acquirer.getIntegratorAcquirer());

            initData.setOneTimePassword(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_OTP_GSURF", null));


           initData.setDocument(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MERCHANT_DOCUMENT", null));
           initData.setMerchantCode(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_MERCHANT_CODE", null));
           initData.setFullMerchantName(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_FULL_MERCHANT_NAME", null));
           // An absent type preference yields the empty string, which maps to "F".
           initData.setType(mapTransactionType(PreferencesKt.getStringPreference(cylaFen, "br.com.cylafen.PREFERENCE_TYPE", "")));

            // Initialization answers asynchronously, and the buffer check is started only from
            // this callback.
            new IntegratorCallback(integrator) {
                @Override
                public void onResult(IntegratorResult integratorResult) {
                    // Any status other than SUCCESS ends the run with a toast and leaves the
                    // stored buffers untouched.
                    if (!integratorResult.getOperationStatus().equals(OperationStatusEnum.SUCCESS)) {
                        // Three known result names get fixed messages, the gateway one with a hint
                        // to contact support; any other message is turned into text by
                        // ErrorTextResolver.
                        String errorMessage = IntegratorResultEnum.RESULT_PIN_PAD_BADLY_CONNECTED.name().equals(integratorResult.getMessage()) ? CheckOfflineBufferService.this.getString(R.string.sitef_comunication_error) :
                                IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR.name().equals(integratorResult.getMessage()) ? CheckOfflineBufferService.this.getString(R.string.RESULT_GATEWAY_CONNECTION_ERROR) + ". " + CheckOfflineBufferService.this.getString(R.string.contact_support_for_info) :
                                        IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.name().equals(integratorResult.getMessage()) ? CheckOfflineBufferService.this.getString(R.string.sitef_initialize_error) :
                                                ErrorTextResolver.resolve(CheckOfflineBufferService.this, integratorResult.getMessage());

                        Toast.makeText(CheckOfflineBufferService.this, errorMessage, Toast.LENGTH_LONG).show();
                        stopIntegratorService();
                    } else {
                        // Buffers are loaded only after a successful initialization, because
                        // checkPendingTransactions queries the integrator.
                        new LoadBuffersTask(CheckOfflineBufferService.this.getApplication()).execute(new Void[0]);
                        PreferencesKt.putBooleanPreference(CheckOfflineBufferService.this.getApplication(), "br.com.cylafen.PREFERENCE_PINPAD_CONNECTED", true);
                    }
                }
            }.initialize(initData);
        }

        // If the process is killed after this returns, Android restarts the service and delivers
        // this same intent again, so the acquirer extra is still present.
        return START_REDELIVER_INTENT;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }


    /**
     * Reads all stored buffers off the main thread, then on the main thread picks the next step of
     * the run.
     */
    public final class LoadBuffersTask extends AsyncTask<Void, ClientStatusEnum, List<TransactionBuffer>> {

        /**
         * Cast to CylaFen in doInBackground, so it must be the application object.
         */
        public final Context context;

        public LoadBuffersTask(Context context) {
            this.context = context;
        }


        @Override
        public List<TransactionBuffer> doInBackground(Void... voids) {
            return ((CylaFen) this.context).getDataManager().getTransactionBufferList();
        }


        @Override
        public void onPostExecute(List<TransactionBuffer> bufferList) {
            // A null or empty list means nothing is pending, and the run ends.
            if (bufferList != null && !bufferList.isEmpty()) {
                // Finished buffers are posted here; only the unfinished ones come back.
                List<TransactionBuffer> pendingList = CheckOfflineBufferService.this.submitFinishedBuffers(this.context, bufferList);

                if (pendingList.isEmpty()) {
                    CheckOfflineBufferService.this.stopIntegratorService();
                } else {
                    CheckOfflineBufferService.this.checkPendingTransactions(pendingList, this.context);
                }
            } else {
                CheckOfflineBufferService.this.stopIntegratorService();
            }
        }
    }


    /**
     * Handles the merchant API response for one buffer. An answer from the server deletes that
     * buffer; a connection error keeps it for the next check.
     */
    public class PendingRequestCallback extends RequestTask {

        /**
         * The buffer this request reports on; its id names the notifications and it is deleted
         * afterwards.
         */
        public TransactionBuffer transactionBuffer;

        public PendingRequestCallback(Context context, TransactionBuffer transactionBuffer) {
            super(context);

            this.transactionBuffer = transactionBuffer;
        }

        @Override
        public void handleResponse(String responseString) {
            // Built for each server answer, with auto-cancel so that a tap dismisses it.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(CheckOfflineBufferService.this)
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentTitle(CheckOfflineBufferService.this.getString(R.string.pendency_solved))
                    .setContentText(CheckOfflineBufferService.this.getString(R.string.pendency_transaction_number, transactionBuffer.getReferenceNumber()))
                    .setAutoCancel(true);

            Intent resultIntent = new Intent(CheckOfflineBufferService.this, TransactionDetailsActivity.class);
            // The response body is parsed with Gson; only its transaction number is used, to open
            // the detail screen.
            MerchantTransactionDetailsDTO responseDataDTO = new Gson().fromJson(responseString, MerchantTransactionDetailsDTO.class);
            resultIntent.putExtra("br.com.cylafen.INTENT_TRANSACTION_NUMBER", responseDataDTO.getTransactionNumber());

            TaskStackBuilder stackBuilder = TaskStackBuilder.from(CheckOfflineBufferService.this);
            // The parent stack puts MainActivity under the detail screen, so back returns there.
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            // The buffer id as request code keeps one PendingIntent per buffer; with a shared
            // code, FLAG_UPDATE_CURRENT would overwrite the transaction number in an earlier
            // notification.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(Long.valueOf(transactionBuffer.getId()).intValue(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(pendingIntent);

            // Same id as the progress notification for this buffer, so that one is replaced.
            CheckOfflineBufferService.this.notificationManager.notify(Long.valueOf(transactionBuffer.getId()).intValue(), notificationBuilder.getNotification());

            // Deleted with solved true, which later shows the pending-solved toast.
            new DeleteBufferTask(true).execute(transactionBuffer);
        }

        @Override
        public void showErrorToast(RequestDTO requestDTO) {
            // On a server error the run stops and support is suggested, yet the buffer is still
            // deleted below with solved false, so it is not sent again.
            logVerificationError(transactionBuffer.toString());
            showContactSupportNotification();

            new DeleteBufferTask(false).execute(transactionBuffer);
        }

        @Override
        public void showConnectionError(RequestDTO requestDTO) {
            // Logged, notified and stopped as a server error, but the buffer is kept, so the next
            // check sends it again.
            logVerificationError(transactionBuffer.toString());
            showContactSupportNotification();
        }

        /**
         * Asks the user to contact support; a tap opens MainActivity with the contact extra set.
         */
        public final void showContactSupportNotification() {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(CheckOfflineBufferService.this)
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentTitle(CheckOfflineBufferService.this.getString(R.string.pending_transaction))
                    .setContentText(CheckOfflineBufferService.this.getString(R.string.contact_support_for_info) + CheckOfflineBufferService.this.getString(R.string.pendency_transaction_number, transactionBuffer.getReferenceNumber()))
                    .setAutoCancel(true);

            Intent resultIntent = new Intent(CheckOfflineBufferService.this, MainActivity.class);
            resultIntent.putExtra("br.com.cylafen.INTENT_CONTACT_SELECTED", true);

            TaskStackBuilder stackBuilder = TaskStackBuilder.from(CheckOfflineBufferService.this);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            // Request code 0 is shared by every such notification; they all carry the same extra,
            // so FLAG_UPDATE_CURRENT changes nothing between them.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(pendingIntent);

            // Uses the buffer id, so it replaces the progress notification for that buffer.
            CheckOfflineBufferService.this.notificationManager.notify(Long.valueOf(transactionBuffer.getId()).intValue(), notificationBuilder.getNotification());
        }

        /**
         * Deletes one buffer off the main thread and passes solved on to the main thread for the
         * toast.
         */
        public class DeleteBufferTask extends AsyncTask<TransactionBuffer, Void, Boolean> {

            /**
             * True only when the server took the transaction.
             */
            public final boolean solved;

            public DeleteBufferTask(boolean solved) {
                this.solved = solved;
            }

            @Override
            public Boolean doInBackground(TransactionBuffer... transactionBuffers) {
                // Uses the outer request's context cast to CylaFen, so that request must have been
                // built with the application object.
                DataManager dataManager = ((CylaFen) PendingRequestCallback.this.context).getDataManager();

                // Only the first argument is used; a null one skips the delete but still returns
                // solved.
                if (transactionBuffers[0] != null) {
                    dataManager.deleteTransactionBuffer(transactionBuffers[0]);
                }

                // TRUE only when the server took the transaction, so only then it counts as solved.
                return solved;
            }

            @Override
            public void onPostExecute(Boolean result) {
                // The "pending solved" toast follows only the server's answer, not its errors.
                if (result) {
                    String message = CheckOfflineBufferService.this.getString(R.string.pending_solved,
                            PendingRequestCallback.this.transactionBuffer.getReferenceNumber());
                    Toast.makeText(PendingRequestCallback.this.context, message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}

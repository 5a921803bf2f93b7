package vspague;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the VsPague client the app talks to over TCP (the VsPague payment client with its
 * pinpad, not available here). It listens on 127.0.0.1 and speaks the app's framing: the app sends
 * key="value" lines in one write (a message ends when the line goes idle), the peer answers with
 * key="value" lines and the end-of-message token, one answer per message. It plays the foreground
 * services (iniciar, consultar, executar, finalizar) and, for "Cartao Vender", "Administracao
 * Cancelar" and "Administracao Pendente", the background prompts (automacao_coleta_*), keeping a
 * log of its sales: a sale stays pending until the app confirms it (retorno 0) or undoes it
 * (retorno 9), and a pending one can be confirmed later through "Administracao Pendente". The
 * pinpad holds one inserted card (CARD). Start: new VsPaguePeer(port).start(), or its main with
 * the port (the app's setting br.com.cylafen.PREFERENCE_INTEGRATOR_CLIENT_PORT, 60906 by default).
 */
public class VsPaguePeer extends Thread {

    private static final String END_OF_MESSAGE = "\r\n\t\t\r\n\t\t\t\r\n\t\t\r\n\t";
    private static final Pattern PAIR = Pattern.compile("(\\w+)=\"(.*?)\"\n", Pattern.DOTALL);
    private static final int IDLE_MILLIS = 40;
    /**
     * Every sale and receipt uses this one fixed card number, whereas the real client reads
     * whichever card the customer inserts or swipes at its pinpad.
     */
    private static final String CARD = "4111111111111111";
    private static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss.SSS";

    private final ServerSocket server;
    private final List<Sale> log = new ArrayList<>();
    private int lastNsu = (int) (System.currentTimeMillis() / 1000 % 800000) + 100000;
    private int lastSequential;

    public VsPaguePeer(int port) throws IOException {
        super("VsPaguePeer");
        setDaemon(true);
        server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
    }

    public static void main(String[] args) throws Exception {
        VsPaguePeer peer = new VsPaguePeer(args.length > 0 ? Integer.parseInt(args[0]) : 60906);
        peer.start();
        peer.join();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread conversation = new Thread(() -> converse(socket), "VsPaguePeer-conversation");
                conversation.setDaemon(true);
                conversation.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private static final class Sale {
        String nsu, code, authorization, cardType, network, product;
        BigDecimal value;
        int installments = 1;
        Date date;
        boolean pending = true, cancelled;
    }

    /**
     * The app left the background exchange: its message is handled by the foreground loop.
     */
    private static final class Foreground extends Exception {
        final Map<String, String> message;

        Foreground(Map<String, String> message) {
            this.message = message;
        }
    }

    private final class Conversation {
        final Socket socket;
        final InputStream in;
        final OutputStream out;
        int backgroundSequential;
        String sequential = "0";
        Sale awaitingConfirmation;

        Conversation(Socket socket) throws IOException {
            this.socket = socket;
            in = socket.getInputStream();
            out = socket.getOutputStream();
        }

        Map<String, String> receive() throws IOException {
            byte[] buffer = new byte[4096];
            socket.setSoTimeout(0);
            int read = in.read(buffer);
            if (read < 0) {
                return null;
            }
            StringBuilder text = new StringBuilder(new String(buffer, 0, read, StandardCharsets.UTF_8));
            socket.setSoTimeout(IDLE_MILLIS);
            try {
                while ((read = in.read(buffer)) > 0) {
                    text.append(new String(buffer, 0, read, StandardCharsets.UTF_8));
                }
            } catch (SocketTimeoutException e) {
                // the message is complete
            }
            Map<String, String> message = new LinkedHashMap<>();
            Matcher matcher = PAIR.matcher(text);
            while (matcher.find()) {
                message.put(matcher.group(1), matcher.group(2));
            }
            return message;
        }

        void send(String... pairs) throws IOException {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (pairs[i + 1] != null && !pairs[i + 1].isEmpty()) {
                    text.append(pairs[i]).append("=\"").append(pairs[i + 1]).append("\"\n");
                }
            }
            out.write(text.append(END_OF_MESSAGE).toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        void reply(String retorno, String servico, String mensagem) throws IOException {
            send("retorno", retorno, "servico", servico, "mensagem", mensagem, "sequencial", sequential);
        }

        /**
         * Shows a prompt and returns the app's answer (automacao_coleta_informacao, or "" for a
         * plain confirmation); null when the app cancels (automacao_coleta_retorno 9).
         */
        String prompt(String mensagem, String opcao, String... extra) throws IOException, Foreground {
            List<String> pairs = new ArrayList<>(List.of("automacao_coleta_retorno", "0",
                "automacao_coleta_sequencial", String.valueOf(++backgroundSequential),
                "automacao_coleta_mensagem", mensagem, "automacao_coleta_opcao", opcao == null ? "" : opcao));
            pairs.addAll(List.of(extra));
            send(pairs.toArray(new String[0]));
            Map<String, String> answer = receive();
            if (answer == null) {
                throw new IOException("closed");
            }
            if (!answer.containsKey("automacao_coleta_retorno")) {
                throw new Foreground(answer);
            }
            if ("9".equals(answer.get("automacao_coleta_retorno"))) {
                return null;
            }
            String information = answer.get("automacao_coleta_informacao");
            return information == null ? "" : information;
        }
    }

    private void converse(Socket socket) {
        try (Socket closing = socket) {
            Conversation conversation = new Conversation(socket);
            Map<String, String> message = conversation.receive();
            while (message != null) {
                Map<String, String> next = null;
                try {
                    serve(conversation, message);
                } catch (Foreground e) {
                    next = e.message;
                }
                message = next != null ? next : conversation.receive();
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    private void serve(Conversation conversation, Map<String, String> message) throws IOException, Foreground {
        String retorno = message.get("retorno");
        String servico = message.get("servico");
        if (message.containsKey("sequencial")) {
            int sequential = Integer.parseInt(message.get("sequencial"));
            synchronized (this) {
                // A sequential below the last one seen is refused with the one expected.
                if (sequential < lastSequential) {
                    conversation.sequential = String.valueOf(lastSequential + 1);
                    conversation.reply("2", servico, "Sequencial invalido");
                    return;
                }
                lastSequential = sequential;
            }
            conversation.sequential = message.get("sequencial");
        }
        Sale sale = conversation.awaitingConfirmation;
        if (("0".equals(retorno) || "9".equals(retorno)) && sale != null) {
            settle(sale, "0".equals(retorno));
            conversation.awaitingConfirmation = null;
            conversation.reply("0", servico, "0".equals(retorno) ? "Transacao confirmada" : "Transacao desfeita");
        } else if ("iniciar".equals(servico)) {
            conversation.send("retorno", "0", "servico", servico, "estado", "7", "versao", message.get("versao"), "sequencial", conversation.sequential);
        } else if ("executar".equals(servico) && "1".equals(retorno)) {
            execute(conversation, message);
        } else {
            conversation.reply("executar".equals(servico) ? "5" : "1", servico, "executar".equals(servico) ? "Dados invalidos" : null);
        }
    }

    private void execute(Conversation conversation, Map<String, String> message) throws IOException, Foreground {
        String transacao = message.get("transacao");
        String network = message.get("transacao_rede");
        String cardType = message.get("transacao_tipo_cartao");
        if ("Cartao Vender".equals(transacao) && network != null && cardType != null) {
            sell(conversation, cardType, network);
        } else if ("Administracao Cancelar".equals(transacao) && network != null && cardType != null) {
            cancel(conversation, cardType);
        } else if ("Administracao Pendente".equals(transacao)) {
            resolvePending(conversation);
        } else {
            // the first background read of the app takes this foreground reply
            conversation.reply("5", "executar", "Dados invalidos");
        }
    }

    private void sell(Conversation conversation, String cardType, String network) throws IOException, Foreground {
        Sale sale = new Sale();
        sale.cardType = cardType;
        sale.network = network;
        if (conversation.prompt("INSIRA OU PASSE O CARTAO", null) == null) {
            cancelled(conversation);
            return;
        }
        boolean credit = "Credito".equalsIgnoreCase(cardType);
        sale.product = conversation.prompt("Produto", products(credit, network));
        if (sale.product == null || !Arrays.asList(products(credit, network).split(";")).contains(sale.product)) {
            if (sale.product != null) {
                conversation.reply("9", "executar", "CARTAO NAO ACEITO");
            } else {
                cancelled(conversation);
            }
            return;
        }
        String value = conversation.prompt("Valor", null);
        try {
            sale.value = new BigDecimal(value);
        } catch (RuntimeException e) {
            conversation.reply("9", "executar", value == null ? "Operacao cancelada pelo cliente" : "Valor invalido");
            return;
        }
        boolean cielo = "Cielo".equals(network);
        String mean = conversation.prompt("Forma de Pagamento", cielo ? (credit ? "1-A vista;3-Financ.Loja" : "1-A vista") : (credit ? "A vista;Parcelado" : "A vista"));
        if (mean == null) {
            cancelled(conversation);
            return;
        }
        if (mean.equals("3-Financ.Loja") || mean.equals("Parcelado")) {
            if (!cielo && conversation.prompt("Financiado pelo", "Estabelecimento;Administradora") == null) {
                cancelled(conversation);
                return;
            }
            String installments = conversation.prompt("Parcelas", null);
            if (installments == null || !installments.matches("\\d{1,2}") || Integer.parseInt(installments) < 2 || Integer.parseInt(installments) > 12) {
                conversation.reply("9", "executar", "NUMERO DE PARC. INVALIDO");
                return;
            }
            sale.installments = Integer.parseInt(installments);
        }
        if (conversation.prompt("AGUARDE A SENHA", null) == null || conversation.prompt("SOLICITANDO AUTORIZACAO, AGUARDE ...", null) == null) {
            cancelled(conversation);
            return;
        }
        authorize(sale, false);
        conversation.prompt("RETIRE O CARTAO", null);
        conversation.prompt("Transacao aprovada", null);
        result(conversation, sale, "Cartao Vender", "Transacao aprovada");
    }

    private void cancel(Conversation conversation, String cardType) throws IOException, Foreground {
        String user = conversation.prompt("Usuario de acesso", null);
        String password = conversation.prompt("Senha de acesso", null);
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            conversation.reply("9", "executar", "Dados invalidos");
            return;
        }
        String date = conversation.prompt("Data Transacao", null, "automacao_coleta_mascara", "dd/MM/yyyy");
        String nsu = conversation.prompt("Numero do Documento", null);
        String value = conversation.prompt("Valor da Transacao", null);
        Sale original = null;
        synchronized (this) {
            for (Sale sale : log) {
                if (!sale.pending && !sale.cancelled && sale.nsu.equals(nsu) && sale.cardType.equalsIgnoreCase(cardType) && value != null
                    && value.matches("\\d+(\\.\\d+)?") && sale.value.compareTo(new BigDecimal(value)) == 0
                    && new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(sale.date).equals(date)) {
                    original = sale;
                }
            }
        }
        if (original == null) {
            conversation.reply("9", "executar", "TRANSACAO NAO LOCALIZADA NO LOG");
            return;
        }
        if (conversation.prompt("INSIRA OU PASSE O CARTAO", null) == null) {
            cancelled(conversation);
            return;
        }
        if (!"Sim".equals(conversation.prompt("Confirma o cancelamento desta transacao", "Sim;Nao"))) {
            cancelled(conversation);
            return;
        }
        conversation.prompt("SOLICITANDO AUTORIZACAO, AGUARDE ...", null);
        conversation.prompt("CANCELAMENTO OK", null);
        Sale cancellation = new Sale();
        cancellation.cardType = original.cardType;
        cancellation.network = original.network;
        cancellation.product = original.product;
        cancellation.value = original.value;
        cancellation.nsu = original.nsu;
        authorize(cancellation, true);
        result(conversation, cancellation, "Administracao Cancelar", "CANCELAMENTO OK");
    }

    /**
     * Pages through the pending sales (Primeira, Proxima...) and confirms the one shown when the app
     * says Confirmar; Fechar leaves them pending.
     */
    private void resolvePending(Conversation conversation) throws IOException, Foreground {
        String user = conversation.prompt("Usuario de acesso", null);
        String password = conversation.prompt("Senha de acesso", null);
        List<Sale> pending = new ArrayList<>();
        synchronized (this) {
            for (Sale sale : log) {
                if (sale.pending) {
                    pending.add(sale);
                }
            }
        }
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            conversation.reply("9", "executar", "Dados invalidos");
            return;
        }
        if (pending.isEmpty()) {
            conversation.reply("1", "executar", "Nao ha transacoes pendentes para este terminal");
            return;
        }
        // The newest pending sale is shown first.
        int shown = pending.size() - 1;
        while (true) {
            Sale sale = pending.get(shown);
            String option = conversation.prompt("Transacao pendente", "Primeira;Ultima;Proxima;Anterior;Confirmar;Desfazer;Fechar",
                "transacao", "Cartao Vender", "transacao_nsu", sale.nsu, "transacao_data", new SimpleDateFormat(DATE_FORMAT, Locale.US).format(sale.date));
            if ("Primeira".equals(option)) {
                shown = 0;
            } else if ("Ultima".equals(option)) {
                shown = pending.size() - 1;
            } else if ("Proxima".equals(option)) {
                shown = Math.min(shown + 1, pending.size() - 1);
            } else if ("Anterior".equals(option)) {
                shown = Math.max(shown - 1, 0);
            } else if ("Confirmar".equals(option) || "Desfazer".equals(option)) {
                settle(sale, "Confirmar".equals(option));
                conversation.prompt("Transacao concluida com sucesso", null);
                conversation.send("retorno", "0", "servico", "executar", "transacao", "Administracao Pendente",
                    "mensagem", "Transacao concluida com sucesso", "transacao_nsu", sale.nsu, "sequencial", conversation.sequential);
                return;
            } else {
                conversation.reply("1", "executar", "Nao ha transacoes pendentes para este terminal");
                return;
            }
        }
    }

    private void cancelled(Conversation conversation) throws IOException {
        conversation.reply("3", "executar", "Operacao cancelada pelo operador");
    }

    /**
     * Makes a pending sale (or cancellation) final, or undoes it.
     */
    private synchronized void settle(Sale sale, boolean confirm) {
        sale.pending = false;
        if (!confirm || sale.cancelled) {
            log.remove(sale);
        }
        for (Sale original : log) {
            if (confirm && sale.cancelled && original.nsu.equals(sale.nsu)) {
                original.cancelled = true;
            }
        }
    }

    private synchronized void authorize(Sale sale, boolean cancellation) {
        sale.date = new Date();
        if (!cancellation) {
            sale.nsu = String.format(Locale.US, "%06d", ++lastNsu % 1000000);
        }
        sale.cancelled = cancellation;
        sale.code = new SimpleDateFormat("MMddHHmmss", Locale.US).format(sale.date) + (cancellation ? "9" : "0");
        // The authorization number comes from a hash of the fixed card, the value and the code, so
        // no network is contacted and every sale that reaches this step is approved. The real
        // client gets the authorization from the card network, which can also decline the sale.
        sale.authorization = String.format(Locale.US, "%06d", Math.abs((CARD + sale.value + sale.code).hashCode()) % 1000000);
        log.add(sale);
    }

    private void result(Conversation conversation, Sale sale, String transacao, String mensagem) throws IOException {
        conversation.awaitingConfirmation = sale;
        conversation.send("retorno", "0", "servico", "executar", "transacao", transacao, "mensagem", mensagem,
            "transacao_data", new SimpleDateFormat(DATE_FORMAT, Locale.US).format(sale.date),
            "transacao_valor", sale.value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
            "transacao_nsu", sale.nsu, "transacao_codigo_vespague", sale.code, "transacao_autorizacao", sale.authorization,
            "transacao_tipo_cartao", sale.cardType, "transacao_rede", sale.network, "transacao_produto", sale.product,
            "transacao_comprovante1_via", receipt(sale, true), "transacao_comprovante2_via", receipt(sale, false),
            "estabelecimento_codigo", "1", "terminal", "1", "loja", "1", "sequencial", conversation.sequential);
    }

    private static String products(boolean credit, String network) {
        if ("Cielo".equals(network)) {
            return credit ? "VISA CREDITO-Cielo;MASTERCARD-Cielo;ELO CREDITO-Cielo;AMEX-Cielo;DINERS CREDITO-Cielo;HIPERCARD-Cielo;SOROCRED CREDITO-Cielo"
                : "VISA ELECTRON-Cielo;MAESTRO-Cielo;ELO DEBITO-Cielo";
        }
        return credit ? "Credito-" + network : "Debito-" + network;
    }

    private static String receipt(Sale sale, boolean customer) {
        String kind = sale.cancelled ? "CANCELAMENTO" : sale.installments > 1 ? "PARCELADO LOJA " + sale.installments + "X" : "A VISTA";
        return (customer ? "VIA CLIENTE" : "VIA ESTABELECIMENTO") + "\n"
            + sale.product + " " + kind + "\n"
            + (customer ? CARD.replaceAll("\\d(?=\\d{4})", "*") : CARD.substring(0, 6) + "******" + CARD.substring(12)) + "\n"
            + new SimpleDateFormat("dd/MM/yy HH:mm", Locale.US).format(sale.date) + "\n"
            + "VALOR: R$ " + sale.value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString().replace('.', ',') + "\n"
            + "NSU: " + sale.nsu + " AUT: " + sale.authorization;
    }
}

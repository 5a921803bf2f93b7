package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.core.exceptions.IntegratorException;
import br.com.cymevia.integrator.core.helper.MonitorHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Classe utilitaria para a comunicação com as entradas/saídas
 * do socket TCP. Offers basic functionalities to read and 
 * receive data through an TCP socket.
 * 
 * 
 */
public abstract class SocketCommunicator<T> {
		
	final public Logger log = Logger.getLogger(getClass().getSimpleName()); 
	
	/**
	 * Tamanho do buffer do socket.
	 */
	final public int SOCKET_RECEIVE_BUFFER_SIZE = 4096;
	
	/**
	 * Zero disables the read timeout, so a read blocks until data arrives or the stream ends.
	 */
	final public int SOCKET_RECEIVE_TIMEOUT = 0;
	
	/**
	 * Valor do token que compoe o final das mensagens.
	 */
	final private String END_OF_MESSAGE = "\r\n\t\t\r\n\t\t\t\r\n\t\t\r\n\t";
	
	/**
	 * Valor do separador de atributos.
	 */
	final private String PARAM_SEPARATOR = "@SEP#";
	
	/**
	 * Valor do token de quebra de linha.
	 */
	final private String END_OF_LINE = "@EOL#";
	
	/**
	 * write() copies this value into every outgoing object.
	 */
	public Integer sequential = 0;
	
	public BufferedReader in;
	
	public BufferedWriter out; 
	
	/**
	 * Armazena o ultimo texto lido do socket.
	 * Ultimo texto lido do socket.
	 */
	public String lastRead;
	
	public MonitorHelper monitor = new MonitorHelper(this);
	
	/**
	 * Collects declared fields from the class and then each superclass, so subclass fields come
	 * first in the output of formatOutgoing.
	 */
	private List<Field> getAllFields(List<Field> fields, Class<?> type) {
	    for (Field field : type.getDeclaredFields()) {
	        fields.add(field);
	    }
	    if (type.getSuperclass() != null) {
	        fields = getAllFields(fields, type.getSuperclass());
	    }
	    return fields;
	}
	
	/**
	 * Obtém o socket usado na comunicação.
	 * @return O socket usado na comunicação.
	 */
	public abstract Socket getSocket();
	
	public abstract T getResponseInstance();
	
	/**
	 * Converts a string in the underline notation, in a camel case notation.
	 * Eg. aNam_eT_est will return "ANamETEst"
	 * @param str String that will be converted.
	 * @return The camel case representation of the input string.
	 */
	private static String getCamelCase(String str) {
        // Uppercases the first letter of each part and keeps any leading non-letters, e.g.
        // "valor_total" gives "ValorTotal" and "1a_b" gives "1AB".
        final String[] parts = str.split("_");
        String camelCaseString = "";
        for (String part : parts) {
            int index = 1;
            String toAppend = part.substring(0, index);
            while(!Character.isLetter(part.charAt(index - 1)))
            	toAppend = part.substring(0, ++index);
            camelCaseString = camelCaseString + 
            		toAppend.toUpperCase(Locale.getDefault()) + part.substring(index);
        }
        return camelCaseString;
    }
	
	/**
	 * Obtém o nome do método getter de determinado campo.
	 * @param pField Objeto de refelxão que representa o campo desejado.
	 * @return O nome do método getter do campo desejado.
	 */
	private String getFieldGetterName(Field pField){
		String fieldName = pField.getName(); 
		// For example, "mensagem" gives "getMensagem".
		return "get" + String.valueOf(fieldName.charAt(0)).toUpperCase(Locale.getDefault()) + 
				(fieldName.length() > 0 ? fieldName.substring(1, fieldName.length()) : ""); 
	}
	
	/**
	 * Obtém o valor armazenado em um campo de um objeto através do método getter.
	 * @param pField Representação do campo via {@link Field}.
	 * @param pObj Objeto que contém o campo.
	 * @return O valor retornado pelo getter do campo.
	 */
	private <E> Object  getFieldValue(Field pField, E pObj){
		String getterName = getFieldGetterName(pField);
		try{
			// getMethod finds only public getters, including inherited ones. Any reflection
			// failure is rethrown as an Error.
			Method fieldGetter = pObj.getClass().getMethod(getterName);
			if(fieldGetter != null)
				return fieldGetter.invoke(pObj);
			else
				throw new Error("Getter for the field " + pField.getName() + " was not found.");
		}catch(Exception e){
			throw new Error(e.getMessage(), e);
		}
	}
	
	/**
	 * Expects the camel-case name, e.g. "ValorTotal" gives "setValorTotal".
	 */
	private static String getFieldSetterName(String field) {
		return "set" + String.valueOf(field.charAt(0)).toUpperCase(Locale.getDefault()) + 
				(field.length() > 0 ? field.substring(1, field.length()) : ""); 
	}
	
	private String join(CharSequence separator, Object[] elements) {
	    StringBuilder builder = new StringBuilder();
	    boolean first = true;
	    for (Object elm : elements) {
	        if (first) {
	            first = false;
	        } else {
	            builder.append(separator);
	        }
	        builder.append(elm);
	    }
	    return builder.toString();
	}
	
	/**
     * Formats an input string, in the format X="Y" followed by a line break,
     * to X@SEP#Y@EOL#. All the values between the double quotes will keep
     * spaces and inner line breaks intact; line breaks right after the
     * opening quote and right before the closing quote are dropped.
     * This method is called as a pre processor to the real string processing.
     * @param txt
     * @return The formatted version of the input.
     */
	private String normalizeIncoming(String txt){
		// Example: mensagem="OK" followed by a line break becomes mensagem@SEP#OK@EOL#. A pair is
		// converted only when a line break follows its closing quote.
		Pattern p = Pattern.compile("=\"\n*((?:.)*?)\n*\"(?:\n|\r\n)", Pattern.DOTALL);
		Matcher m = p.matcher(txt);
		return m.replaceAll(PARAM_SEPARATOR + "$1" + END_OF_LINE);
	}
	
	private String[] splitOnUpperCase(String s) {
		// For example, "referenceNumber" gives ["reference", "Number"]. A run of capitals stays
		// together until a capital that is followed by a lowercase letter, so "pinPADData" gives
		// ["pin", "PAD", "Data"].
		return s.split("(?<!(^|[A-Z]))(?=[A-Z])|(?<!^)(?=[A-Z][a-z])");
	}
	
    /**
     * Converts an input string, in the format X = Y, to the correspondent instance
     * of an object T. In this string the X represents the field name to be mapped
     * with an instance attribute or method with the same name of the field and Y
     * is the value of the field. 
     * @param txt Input string to be analyzed and mapped to the response instance.
     * @param response Instance that receives the values through its setters.
     * @return The response instance filled with the values read from the string.
     */
    public T formatIncoming(String txt, T response){
    	txt = normalizeIncoming(txt);
    	// A line is used only if it splits into exactly two parts. An empty value (trailing parts
    	// are dropped) or a value containing the separator is skipped.
    	for(String line : txt.split(END_OF_LINE)) {
    		if(!line.equals("") && line.contains(PARAM_SEPARATOR)) {
	    		String[] attributes = line.split(PARAM_SEPARATOR);
	    		if(attributes.length == 2) {
	    			String fieldName = attributes[0];
	    			String value = attributes[1];
	    			String mappedFieldName = getCamelCase(fieldName);
	    			// The setter must be public and take a single String.
	    			try { 
	    				response.getClass()
	    					.getMethod(getFieldSetterName(mappedFieldName), String.class)
	    					.invoke(response, value);
	    			}catch (Exception e) {
	    				try { //Tenta mapear ao menos o ultimo valor depois de um =\n
	    					// If this also fails, the field is silently left unset.
	    					String[] fieldNameSplit = mappedFieldName.split("=\n");
	    					response.getClass()
	    						.getMethod(getFieldSetterName(fieldNameSplit[fieldNameSplit.length - 1]), String.class)
	    						.invoke(response, value);
	    				} catch (Exception ex) { /* Doesn't threat the error */ }
					}
	    		}
    		}
    	}
    	return response;
    }
	
    /**
     * Converte uma instancia de SocketData para uma string no padrão utilizado nas transações.
     * @param objToFormat Object to be formated from an instance of an object in a String.
     * @return The String containing the instance information on format X = Y.
     */
	public String formatOutgoing(Object objToFormat){
		return formatOutgoing(objToFormat, Boolean.FALSE);
	}
	
	/**
     * Converte uma instancia de SocketData para uma string no padrão utilizado nas transações.
     * @param objToFormat Object to be formated from an instance of an object in a String.
     * @param onlySimple True for the log's form, which shows a message's obfuscated information
     * in place of the information sent.
     * @return The String containing the instance information on format X = Y.
     */
	public String formatOutgoing(Object objToFormat, Boolean onlySimple){
		List<Field> fields = new ArrayList<Field>();
		fields = getAllFields(fields, objToFormat.getClass());
		StringBuilder result = new StringBuilder();
		// Fields marked @ParamIgnore, null values and values whose text is empty are never
		// written. Each remaining field becomes name="value" on its own line, e.g. referenceNumber
		// becomes reference_number.
		for(Field field : fields){
			if(field.isAnnotationPresent(ParamIgnore.class))
				continue;
			Object fieldValue = getFieldValue(field, objToFormat);
			if(onlySimple && field.getName().equals("automacaoColetaInformacao") && ((BackgroundData) objToFormat).getObfuscatedInfo() != null)
				fieldValue = ((BackgroundData) objToFormat).getObfuscatedInfo();
			if(fieldValue == null)
				continue;
			if(fieldValue.toString().equals(""))
				continue;
			result.append(
				String.format(
					"%s=\"%s\"\n", join("_", splitOnUpperCase(field.getName())).toLowerCase(Locale.getDefault()), fieldValue));
		}
		return result.toString();
	}
	
	/**
	 * Configura o socket com a quantidade de buffer definida em
	 * seus atributos e prepara os seus reader e writer conforme o padrão.
	 * @param socket Socket a ser configurado para o uso.
	 * @throws SocketException Caso alguma das operações executadas ocasione em algum 
	 * problema para o socket ou para a estabilidade da comunicação.
	 */
	public void configureSocket(Socket socket) throws SocketException{
		try {
			// Buffer size and timeout are applied before the streams are wrapped. The reader and
			// writer use the platform default charset.
			socket.setReceiveBufferSize(SOCKET_RECEIVE_BUFFER_SIZE);
			socket.setSoTimeout(SOCKET_RECEIVE_TIMEOUT);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
		} catch (Throwable t) {
			// Rethrows the original Throwable unchanged, so a caller can receive an IOException
			// that this signature does not declare.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Validates the incoming data from the server side to see if the process can continue and if
	 * the data is valid. 
	 * @throws IntegratorException 
	 */
	public abstract void validate(T data) throws IntegratorException, VSPagueRelayException;
	
	/**
	 * Aguarda o recebimento de dados do servidor através do socket TCP,
	 * concatena esses dados em uma string, converte a string em instancia
	 * da classe SocketData
	 * @return
	 * @throws IOException
	 * @throws IntegratorException 
	 */
	public T read() throws IntegratorException, VSPagueRelayException, IOException {
		StringBuilder s = new StringBuilder();
		int charsRead = -1;
		char cbuf[] = new char[SOCKET_RECEIVE_BUFFER_SIZE];
		// The whole accumulated text is searched, so the terminator is still found when it arrives
		// split across two chunks. The loop also ends when the stream ends.
		for(; (charsRead = in.read(cbuf)) > -1; cbuf = new char[SOCKET_RECEIVE_BUFFER_SIZE]) {
			String partial = String.valueOf(cbuf, 0, charsRead);
			s.append(partial);
			log.debug("LEITURA --------------------------------------------------");
			log.debug(partial);
			if(s.toString().contains(END_OF_MESSAGE)) 
				break;
		}
		// Anything after the first terminator is discarded. If the stream ended without a
		// terminator, all the text read is used.
		lastRead = s.toString().split(END_OF_MESSAGE)[0];
		T response = formatIncoming(lastRead, getResponseInstance());
		// validate may throw, so read never returns a response that failed validation.
		validate(response);
		return response;
	}
	
	/**
	 * Writes an object to the socket and updates the sequential of the object to be
	 * sent.
	 * @param object The data to be written in the socket.
	 * @throws IOException
	 */
	public void write(SocketData object) throws IOException {
		/* Changes the sequential of the object to be sent to the one 
		 * set in the communicator attribute sequential. */
		object.setSequential(sequential);
		String toWrite = formatOutgoing(object);
		String toLog = formatOutgoing(object, true);
		
		log.debug("ESCRITA --------------------------------------------------");
		log.debug(toLog);
		
		// Flushed on each write so the message leaves at once.
		out.write(toWrite);
		out.flush();
	}
	
	/**
	 * Relança a exceção recebida sem que ela precise ser declarada.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		// The unchecked cast lets any Throwable pass as E. The return type only lets callers write
		// "throw sneakyThrow(t)".
		throw (E) thrown;
	}
	
}

/*
 * Stand-in for the merchant backend (not available here) that the app reaches through
 * app.network.ApiService, SalesApi and PaymentLinkApi and through network.RequestTask: an HTTP
 * server on 127.0.0.1 (port 18089 by default, BuildConfig.API_BASE_URL) keeping a small store seeded from
 * stubs/backend/backend-seed.json. Params DTOs arrive as their toHttpParams text (a JSON string),
 * scalars as form fields or query parameters, the session token as the "token" header. Errors are
 * a ResponseDTO {success "false", error = a ServerMessagesEnum name}.
 */
@file:Suppress("UNCHECKED_CAST")

package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID

class BackendStandIn(private val seedFile: File = File(DEFAULT_SEED), private val port: Int = DEFAULT_PORT) {

    companion object {
        /** The port of BuildConfig.API_BASE_URL (18089 unless the build is given -Dbackend.port). */
        val DEFAULT_PORT = java.net.URI(br.com.saudeservice.BuildConfig.API_BASE_URL).port
        const val DEFAULT_SEED = "stubs/backend/backend-seed.json"
        private val MERCHANT_STATUS = mapOf(
            "APPROVED" to 1, "COMPLETE" to 2, "DISAPPROVED" to 3, "INCOMPLETE" to 4, "CANCELLED" to 5,
            "CANCEL_REQUESTED" to 6, "PARTIALLY_CANCELLED" to 12
        )
        private val INSTALLMENT_STATUS = mapOf("PAYED" to 1, "UNPAID" to 2, "CANCELLED" to 3, "ANTICIPATED" to 5, "CANCEL_REQUESTED" to 7)

        @JvmStatic
        fun main(args: Array<String>) {
            BackendStandIn(File(args.getOrElse(0) { DEFAULT_SEED })).start()
            println("backend stand-in listening on http://127.0.0.1:$DEFAULT_PORT/")
        }
    }

    class ApiError(val status: Int, message: String) : Exception(message)

    class User(val name: String, val email: String, val password: String, val status: String, val functions: List<String>)

    class Parcel(val number: Int, val value: BigDecimal, val merchantValue: BigDecimal, var due: Date, var status: String) {
        var separated: MutableMap<String, Any?>? = null
    }

    class Sale(
        val number: String, val date: Date, val value: BigDecimal, val installments: Int, val brand: Map<String, Any?>,
        var clientName: String?, val user: String, var status: String
    ) {
        val parcels = mutableListOf<Parcel>()
        /** The pinpad's authorisation code and NSU, once a close call brings them. */
        var authorization: String? = null
        var nsu: String? = null
        /** The customer's receipt, once the app has sent it. */
        var receipt: String? = null
        /** Why the pinpad's sale ended as it did, as the close call gives it. */
        var returnMessage: String? = null
    }

    private class Call(val path: String, val query: Map<String, String>, val params: Map<String, Any?>, val token: String?) {
        fun arg(name: String): String? = query[name] ?: params[name]?.toString()
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val dayFormat get() = SimpleDateFormat("dd/MM/yyyy")
    private val dateTimeFormat get() = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
    private val periodFormat get() = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")

    private lateinit var merchant: Map<String, Any?>
    private val users = mutableListOf<User>()
    private val brands = mutableListOf<Map<String, Any?>>()
    /** The sales, with their installments and the payments separated to suppliers. */
    val sales = mutableListOf<Sale>()
    private val suppliers = mutableListOf<Map<String, Any?>>()
    private val terminals = mutableListOf<Map<String, Any?>>()
    /** The remote transactions created, as the app sent them. */
    val remoteTransactions = mutableListOf<Map<String, Any?>>()
    /** The cancellation requests received, as the app sent them. */
    val cancellationRequests = mutableListOf<Map<String, Any?>>()
    /** The app logs uploaded, each as its parts' names and text. */
    val appLogs = mutableListOf<Map<String, Any?>>()
    /** Each user's device notification id (the FCM token), by e-mail. */
    val notificationIds = mutableMapOf<String, String>()
    private val orders = mutableListOf<MutableMap<String, Any?>>()
    private val tokens = mutableMapOf<String, User>()
    private var server: HttpServer? = null
    private val payUrl get() = "http://127.0.0.1:$port/"

    fun start(): BackendStandIn {
        load()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> answer(exchange) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    private fun load() {
        val seed = whole(json.fromJson(seedFile.readText())) as Map<String, Any?>
        merchant = seed["merchant"] as Map<String, Any?>
        (seed["users"] as List<Map<String, Any?>>).mapTo(users) {
            User(it["name"] as String, it["email"] as String, it["password"] as String, it["status"] as String, it["functions"] as List<String>)
        }
        brands += seed["brands"] as List<Map<String, Any?>>
        suppliers += seed["suppliers"] as List<Map<String, Any?>>
        terminals += seed["terminals"] as List<Map<String, Any?>>
        (seed["sales"] as List<Map<String, Any?>>).forEach {
            addSale(
                it["number"] as String, daysFromToday(-(it["daysAgo"] as Long).toInt()), BigDecimal(it["value"] as String),
                (it["installments"] as Long).toInt(), it["brand"] as String, it["clientName"] as String?, it["user"] as String,
                it["status"] as String
            )
        }
        (seed["separatedPayments"] as List<Map<String, Any?>>).forEach(::separate)
        (seed["orders"] as List<Map<String, Any?>>).mapTo(orders) { order ->
            order.toMutableMap().apply {
                this["creationDate"] = dateTimeFormat.format(daysFromToday(-(remove("daysAgo") as Long).toInt()))
                this["sentNotifications"] = mutableListOf<Map<String, Any?>>()
            }
        }
    }

    /** JSON numbers are read as doubles: whole ones become Longs again, so they are written back without ".0". */
    private fun whole(value: Any?): Any? = when (value) {
        is Double -> if (value % 1 == 0.0) value.toLong() else value
        is Map<*, *> -> value.mapValues { whole(it.value) }
        is List<*> -> value.map(::whole)
        else -> value
    }

    private fun daysFromToday(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.time

    private fun brand(description: String?) =
        brands.firstOrNull { it["paymentBrandDescription"] == description } ?: throw ApiError(400, "INVALID_PAYMENT_BRAND")

    private fun fee(brand: Map<String, Any?>, installments: Int): BigDecimal =
        BigDecimal(brand["fee"] as String) + BigDecimal(brand["installmentFee"] as String) * BigDecimal(installments - 1)

    /** A sale with its installments due every 30 days; those already due are paid. */
    private fun addSale(number: String, date: Date, value: BigDecimal, installments: Int, brandName: String, clientName: String?, user: String, status: String): Sale {
        val brand = brand(brandName)
        val sale = Sale(number, date, value, installments, brand, clientName, user, status)
        // The fee is taken once from the whole value; the last installment takes what the others' cents leave.
        val net = (value * (BigDecimal(100) - fee(brand, installments))).movePointLeft(2).setScale(2, RoundingMode.HALF_UP)
        val parcelValue = value.divide(BigDecimal(installments), 2, RoundingMode.DOWN)
        val parcelNet = net.divide(BigDecimal(installments), 2, RoundingMode.DOWN)
        val last = BigDecimal(installments - 1)
        for (i in 1..installments) {
            val due = Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_MONTH, 30 * i) }.time
            val parcelStatus = when {
                status == "CANCELLED" -> "CANCELLED"
                status == "CANCEL_REQUESTED" -> "CANCEL_REQUESTED"
                due.before(Date()) -> "PAYED"
                else -> "UNPAID"
            }
            sale.parcels += if (i < installments) Parcel(i, parcelValue, parcelNet, due, parcelStatus)
                else Parcel(i, value - parcelValue * last, net - parcelNet * last, due, parcelStatus)
        }
        sales += sale
        return sale
    }

    private fun answer(exchange: HttpExchange) {
        val (status, text) = try {
            val call = read(exchange)
            200 to route(call)
        } catch (e: ApiError) {
            e.status to json.toJson(mapOf("success" to "false", "error" to e.message))
        } catch (e: Exception) {
            500 to json.toJson(mapOf("success" to "false", "error" to "UNEXPECTED_ERROR"))
        }
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun read(exchange: HttpExchange): Call {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val params: Map<String, Any?> = when {
            // a params DTO sent as a field map (toMapParams) keeps its other escapes: decode them once more
            type.startsWith("application/x-www-form-urlencoded") -> form(body, plus = true).let { fields ->
                nest(if (fields.keys.any { '.' in it }) fields.mapValues { decode(it.value, plus = false) } else fields)
            }
            type.startsWith("application/json") && body.trimStart().startsWith("\"") -> nest(form(json.fromJson(body) as String, plus = false))
            type.startsWith("application/json") && body.isNotBlank() -> json.fromJson(body) as Map<String, Any?>
            type.startsWith("multipart/") -> Regex("name=\"(\\w+)\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", RegexOption.DOT_MATCHES_ALL)
                .findAll(body).associate { it.groupValues[1] to it.groupValues[2] }
            else -> emptyMap()
        }
        return Call(
            exchange.requestURI.path.trimStart('/'), form(exchange.requestURI.rawQuery.orEmpty(), plus = true), params,
            exchange.requestHeaders.getFirst("token") ?: params["token"] as String?
        )
    }

    /** "a=1&b=x%20y" as a map; %XX sequences decoded, '+' a space only in real form bodies. */
    private fun form(text: String, plus: Boolean): Map<String, String> = text.split("&").filter { it.contains("=") }.associate {
        val (key, value) = it.split("=", limit = 2)
        decode(key, plus) to decode(value, plus)
    }

    private fun decode(text: String, plus: Boolean): String {
        val bytes = java.io.ByteArrayOutputStream()
        var i = 0
        val source = if (plus) text.replace('+', ' ') else text
        while (i < source.length) {
            if (source[i] == '%' && i + 2 < source.length) {
                bytes.write(source.substring(i + 1, i + 3).toInt(16)); i += 3
            } else {
                bytes.write(source[i].toString().toByteArray()); i++
            }
        }
        return bytes.toString("UTF-8")
    }

    /**
     * Keys such as "dto.list[0].field" become nested maps and lists; a single named object at the
     * top (the DTO's parameterName) is unwrapped.
     */
    private fun nest(flat: Map<String, String>): Map<String, Any?> {
        val root = mutableMapOf<String, Any?>()
        for ((key, value) in flat) {
            val parts = key.split('.', '[').map { it.trimEnd(']') }
            var node: Any = root
            parts.forEachIndexed { index, part ->
                val last = index == parts.size - 1
                val child: Any? = if (last) value else if (parts[index + 1].all(Char::isDigit)) mutableListOf<Any?>() else mutableMapOf<String, Any?>()
                node = if (node is MutableMap<*, *>) {
                    val map = node as MutableMap<String, Any?>
                    if (last) map[part] = child
                    map.getOrPut(part) { child }!!
                } else {
                    val list = node as MutableList<Any?>
                    val position = part.toInt()
                    while (list.size <= position) list += null
                    if (last || list[position] == null) list[position] = child
                    list[position]!!
                }
            }
        }
        val single = root.values.singleOrNull()
        return if (single is Map<*, *>) single as Map<String, Any?> else root
    }

    private fun route(call: Call): String {
        val open = call.path in setOf("mobile/authenticate", "mobile/forgotPassword")
        val user = tokens[call.token]
        if (!open && user == null) throw ApiError(401, if (call.token == null) "INVALID_TOKEN" else "EXPIRED_TOKEN")
        return when (call.path) {
            "mobile/authenticate" -> authenticate(call)
            "mobile/forgotPassword" -> users.firstOrNull { it.email == call.arg("email") }?.let { ok() } ?: throw ApiError(400, "USER_NOT_FOUND")
            "mobile/properties" -> json.toJson(properties(user!!))
            "mobile/consultantDetails" -> json.toJson(merchant["consultant"])
            "mobile/sendBudgetMail", "mobile/sendVoucherMail" -> call.arg("email")?.takeIf { it.contains("@") }
                ?.let { transactionIfNamed(call); ok() } ?: throw ApiError(400, "EMAIL_INVALID")
            "mobile/sendVoucherSms" -> call.arg("phoneNumber")?.takeIf { it.matches(Regex("\\d{10,11}")) }
                ?.let { transactionIfNamed(call); ok() } ?: throw ApiError(400, "PHONE_NUMBER_INVALID")
            "mobile/sendAppLogs" -> if (call.params.containsKey("uploadedFile")) ok().also { appLogs += call.params } else throw ApiError(400, "UNEXPECTED_ERROR")
            "mobile/notifyUserActivity" -> ok()
            "mobile/chatToken" -> UUID.nameUUIDFromBytes((call.token + user!!.email).toByteArray()).toString()
            "mobile/suppliers" -> json.toJson(mapOf("list" to suppliers, "size" to suppliers.size))
            // The app sends the value it will receive; the fee is the merchant's franchisee rate (%) of it.
            "mobile/franchiseesFee" -> call.arg("terminalSn")?.toBigDecimalOrNull()
                ?.let { json.toJson((it * BigDecimal(merchant["franchiseesFee"] as String) / BigDecimal(100)).toPlainString()) }
                ?: throw ApiError(400, "INVALID_TRANSACTION_VALUE")
            "mobile/terminals" -> json.toJson(terminals)
            "mobile/anticipatedPaymentProfile" -> merchant["anticipatedPaymentProfile"] as String
            "mobile/planFees" -> json.toJson(planFees(user!!))
            "mobile/allPlanFees" -> json.toJson(mapOf("productBrandFees" to (merchant["planProducts"] as List<Long>).map { mapOf("productId" to it, "brands" to brandFees(it == 6L)) }))
            "mobile/openTransaction" -> openTransaction(call, user!!)
            "mobile/closeTransaction", "merchant/mobile/closePinpadTransaction" -> closeTransaction(call)
            "mobile/cancelTransaction", "merchant/mobile/cancelPinpadTransaction" -> cancelTransaction(call)
            "mobile/updateTransactionReceipts" -> transaction(call.arg("transactionNumber"))
                .also { sale -> call.arg("viaCliente")?.let { sale.receipt = it } }.let { json.toJson(details(it)) }
            "mobile/verifyRisky" -> json.toJson(mapOf("risky" to (BigDecimal(call.arg("value")) > BigDecimal(5000)).toString()))
            "mobile/ecommerceTransaction" -> ecommerceTransaction(call, user!!)
            "mobile/transactionDetails" -> json.toJson(details(transaction(call.arg("transactionNumber"))))
            "mobile/transactionHistory" -> page(history(call).map(::details), call, "transactionDate")
            "mobile/totalTransactionValue" -> history(call).sumOf { it.value }.toPlainString()
            "mobile/transactionSummary" -> transactionSummary(call)
            "mobile/merchantUsers" -> json.toJson(users.map { mapOf("name" to it.name, "email" to it.email, "status" to it.status) })
            "mobile/requestTransactionCancellation" -> changeStatus(call.arg("operationNumber"), "APPROVED", "CANCEL_REQUESTED")
                .also { cancellationRequests += call.params }
            "mobile/abortTransactionCancellation" -> changeStatus(call.arg("docNumber"), "CANCEL_REQUESTED", "APPROVED")
            "mobile/remoteTransaction" -> remoteTransaction(call)
            "mobile/anticipateAllInstallmentsPreview" -> anticipationPreview(anticipable())
            "mobile/anticipateInstallmentsPreview" -> anticipationPreview(anticipable(call.arg("installmentList")))
            "mobile/anticipateInstallments" -> anticipate(call)
            "mobile/anticipableAmount" -> json.toJson(mapOf("success" to "true", "error" to anticipable().sumOf { it.second.merchantValue }.toPlainString()))
            "mobile/receivables" -> json.toJson(mapOf("anticipatable" to anticipable().isNotEmpty(), "paymentList" to pageMap(receivables(call).map { payment(it, call) }, call, "dateEstimated")))
            "mobile/totalReceivables" -> sum(receivables(call), call)
            "mobile/totalReceivablesByDay" -> receivablesByDay(call)
            "mobile/totalReceivablesByType" -> receivables(call).let { list ->
                json.toJson(mapOf("paidSum" to sum(list.filter { it.second.status == "PAYED" }, call), "toBePaidSum" to sum(list.filter { it.second.status == "UNPAID" }, call)))
            }
            "mobile/receivablesSummary" -> receivablesSummary(call)
            "mobile/separatedPayments" -> separatePayments(call)
            "mobile/orders/create" -> createOrder(call)
            "mobile/orders/search" -> page(searchOrders(call), call, "creationDate")
            "mobile/orders/get" -> json.toJson(orderDto(order(call.arg("uuid"))))
            "mobile/orders/cancel" -> order(call.arg("uuid")).let {
                if ((it["status"] as Number).toInt() != 3) throw ApiError(400, "STATUS_INVALID")
                it["status"] = 2
                ok()
            }
            "mobile/orders/notify" -> notifyOrder(call)
            "mobile/orders/recurrenceDates" -> json.toJson(recurrenceDates(call.params))
            "mobile/updateNotificationId" -> (call.params["notificationId"] as String?)?.let { notificationIds[user!!.email] = it; ok() }
                ?: throw ApiError(400, "UNEXPECTED_ERROR")
            else -> throw ApiError(404, "UNEXPECTED_ERROR")
        }
    }

    private fun ok() = json.toJson(mapOf("success" to "true", "error" to "OK_MSG"))

    private fun sum(list: List<Pair<Sale, Parcel>>, call: Call? = null) = list.sumOf { amount(it.second, call) }.toPlainString()

    /** What an installment pays: to the merchant, or to the supplier when payments to suppliers are asked for. */
    private fun amount(parcel: Parcel, call: Call?): BigDecimal =
        if (call?.params?.get("paymentType") == "1") BigDecimal(parcel.separated!!["paymentValue"] as String) else parcel.merchantValue

    private fun authenticate(call: Call): String {
        val user = users.firstOrNull { it.email == call.arg("login") && it.password == call.arg("password") }
            ?: throw ApiError(400, "LOGIN_OR_PASSWORD_INVALID")
        if (user.status != "UNBLOCKED") throw ApiError(400, "USER_BLOCKED")
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return json.toJson(properties(user) + mapOf("token" to token, "userName" to user.name, "integrator" to merchant["integrator"]))
    }

    private fun properties(user: User) = mapOf(
        "productList" to (merchant["products"] as List<*>).map { mapOf("product" to it) },
        "functionList" to user.functions.map { mapOf("code" to it) },
        "merchantFeatures" to merchant["merchantFeatures"]
    )

    /** Each brand's fee list (the whole fee, for each number of installments) and plan (no fee of its own, only the interest); the app adds the two; e-commerce-only brands go in the e-commerce list alone. */
    private fun brandFees(ecommerce: Boolean) = brands.filter { ecommerce || it["ecommerceOnly"] != true }.map { brand ->
        val max = (brand["maxInstallment"] as Long).toInt()
        mapOf(
            "paymentBrandDescription" to brand["paymentBrandDescription"], "acquirer" to brand["acquirer"], "ecommerce" to ecommerce,
            "planPaymentBrandAcquirerTechnology" to brand["technology"], "maxInstallment" to max, "minInstallmentValue" to "5.00",
            "planType" to 1, "feeList" to (1..max).map { fee(brand, it).toPlainString() },
            "plans" to listOf(mapOf("minRange" to "0", "maxRange" to "100000", "fixedFee" to "0",
                "fees" to (1..max).map { mapOf("subdivision" to it, "feePercentage" to "0", "interestPercentage" to (if (it == 1) "0" else monthlyInterest.toPlainString())) }))
        )
    }

    private val monthlyInterest = BigDecimal("1.99")

    /** What the client is charged: past one credit installment, each installment with the plan's monthly interest (a price table), to the cent. */
    private fun charged(value: BigDecimal, installments: Int, brand: Map<String, Any?>): BigDecimal {
        if (installments == 1 || brand["debit"] == true) return value
        val rate = monthlyInterest.movePointLeft(2).toDouble()
        val installment = value * BigDecimal.valueOf(rate / (1 - Math.pow(1 + rate, -installments.toDouble())))
        return installment.setScale(2, RoundingMode.HALF_UP) * BigDecimal(installments)
    }

    private fun planFees(user: User) = properties(user) + mapOf(
        "billName" to merchant["name"], "pinpadBrandFees" to brandFees(false), "ecommerceBrandFees" to brandFees(true),
        "ecommerceMaxValue" to merchant["ecommerceMaxValue"], "hasTypedSale" to true, "integrator" to merchant["integrator"],
        "integratorClientPort" to merchant["integratorClientPort"], "integratorServerAddress" to merchant["integratorServerAddress"],
        "integratorServerPort" to merchant["integratorServerPort"], "sitefTerminalId" to merchant["sitefTerminalId"],
        "subAcquirerSetupDataDto" to merchant["subAcquirerSetupData"],
        "integratorFields" to listOf(mapOf("field" to "SitefId", "fieldValue" to merchant["sitefStoreNumber"])),
        "mobileMagneticReader" to false, "pendingActivation" to false
    )

    private fun transaction(number: String?) = sales.firstOrNull { it.number == number } ?: throw ApiError(400, "TRANSACTION_NOT_FOUND")

    private fun transactionIfNamed(call: Call) {
        call.arg("transactionNumber")?.let(::transaction)
    }

    private fun details(sale: Sale) = mapOf(
        "transactionNumber" to sale.number, "transactionDate" to dateTimeFormat.format(sale.date), "value" to sale.value.toPlainString(),
        "status" to sale.status, "clientName" to sale.clientName, "seller" to sale.user, "acquirer" to sale.brand["acquirer"],
        "installmentsNumber" to sale.installments.toString(), "installmentValue" to sale.parcels.first().value.toPlainString(),
        "paymentBrand" to sale.brand["paymentBrandDescription"], "transactionType" to if (sale.brand["debit"] == true) "D" else "C",
        "interestValue" to sale.value.toPlainString(),
        "nsu" to (sale.nsu ?: sale.number.takeLast(6)), "autorizationCode" to (sale.authorization ?: "A" + sale.number), "cardLastFourDigits" to sale.number.takeLast(4),
        // The pinpad cancels a sale on its own day; later the merchant asks for the cancellation.
        "isCancelable" to (sale.status == "APPROVED" && dayFormat.format(sale.date) == dayFormat.format(Date())),
        "cancellationRequestProtocol" to if (sale.status == "CANCEL_REQUESTED") "P" + sale.number else null,
        "isReprintable" to true, "voucherExists" to (sale.receipt != null).toString(), "transactionReceipt" to sale.receipt,
        "returnMessage" to sale.returnMessage,
        "installmentDetailsDTOs" to sale.parcels.map { installment(sale, it) },
        "supplierPayments" to sale.parcels.mapNotNull { it.separated }
    )

    private fun installment(sale: Sale, parcel: Parcel) = mapOf(
        "installmentId" to sale.number + "%02d".format(parcel.number), "installmentNumber" to parcel.number.toString(),
        "installmentsNumber" to sale.installments, "date" to dayFormat.format(parcel.due), "dateMerchantPayment" to dayFormat.format(parcel.due),
        "lendValue" to parcel.value.toPlainString(), "merchantValue" to parcel.merchantValue.toPlainString(),
        "anticipateValue" to anticipatedValue(parcel).toPlainString(), "notAnticipatable" to (sale to parcel !in anticipable()).toString(),
        "separatedPaymentValue" to parcel.separated?.get("paymentValue"), "status" to parcel.status
    )

    private fun payment(entry: Pair<Sale, Parcel>, call: Call): Map<String, Any?> {
        val (sale, parcel) = entry
        return mapOf(
            "receiptId" to sale.number + "%02d".format(parcel.number), "transactionNumber" to sale.number,
            "installmentNumber" to "${parcel.number}/${sale.installments}", "clientName" to sale.clientName,
            // a payment to a supplier is worth the supplier's amount; an installment of a sale what the merchant receives
            "value" to amount(parcel, call).toPlainString(),
            "payedValue" to amount(parcel, call).toPlainString(),
            "anticipateValue" to anticipatedValue(parcel).toPlainString(), "notAnticipatable" to (entry !in anticipable()).toString(),
            // a payment to a supplier has a payment status; an installment of a sale its own status and sale
            "status" to if (call.params["paymentType"] != "1") parcel.status
                else when (parcel.status) { "PAYED", "ANTICIPATED" -> "PAID"; "UNPAID" -> "SCHEDULED_PAYMENT"; else -> parcel.status },
            "merchantTransactionDetailsDTO" to if (call.params["paymentType"] != "1") details(sale) else null,
            "dateEstimated" to dayFormat.format(parcel.due), "dateReceived" to dayFormat.format(parcel.due),
            "paymentBrand" to sale.brand["paymentBrandDescription"], "processor" to sale.brand["acquirer"], "product" to "5",
            "beneficiary" to parcel.separated?.get("supplierName"), "beneficiaryValue" to parcel.separated?.get("paymentValue"),
            "separatedPaymentValue" to parcel.separated?.get("paymentValue"), "currency" to "BRL"
        )
    }

    /** The net value less the merchant's anticipation fee for each 30 days left. */
    private fun anticipatedValue(parcel: Parcel): BigDecimal {
        val months = ((parcel.due.time - System.currentTimeMillis()) / (30L * 86_400_000)).coerceAtLeast(0) + 1
        val fee = BigDecimal(merchant["anticipationFee"] as String) * BigDecimal(months)
        return parcel.merchantValue - (parcel.merchantValue * fee).movePointLeft(2).setScale(2, RoundingMode.HALF_UP)
    }

    /** "from;to" text, or the named period counted from today. */
    private fun period(text: String?, name: String?): Pair<Date, Date>? {
        if (!text.isNullOrBlank()) return text.split(";").let { periodFormat.parse(it[0]) to periodFormat.parse(it[1]) }
        fun day(offset: Int, end: Boolean) = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, offset)
            if (end) { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59) }
            else { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        }
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        return when (name) {
            null, "", "PERIOD" -> null
            "TODAY" -> day(0, false).time to day(0, true).time
            "YESTERDAY" -> day(-1, false).time to day(-1, true).time
            "TOMORROW" -> day(1, false).time to day(1, true).time
            "LAST7" -> day(-7, false).time to day(0, true).time
            "LAST30DAYS" -> day(-30, false).time to day(0, true).time
            "NEXT7" -> day(0, false).time to day(7, true).time
            "NEXT30DAYS" -> day(0, false).time to day(30, true).time
            "CURRENT_MONTH" -> day(1 - today, false).time to day(0, true).time
            "LAST_MONTH" -> day(1 - today, false).apply { add(Calendar.MONTH, -1) }.time to day(-today, true).time
            "NEXT_MONTH" -> day(1 - today, false).apply { add(Calendar.MONTH, 1) }.time to
                day(1 - today, true).apply { add(Calendar.MONTH, 2); add(Calendar.DAY_OF_MONTH, -1) }.time
            else -> throw ApiError(400, "PERIOD_INVALID")
        }
    }

    private fun ids(text: String?) = text?.split(",")?.filter(String::isNotBlank)?.map { it.trim().toInt() }

    private fun history(call: Call): List<Sale> {
        val p = call.params
        val period = period(p["date"] as String?, p["historyPeriodEnum"] as String?)
        val statuses = ids(p["statusMerchant"] as String?)
        return sales.filter { sale ->
            (period == null || !sale.date.before(period.first) && !sale.date.after(period.second)) &&
                (statuses.isNullOrEmpty() || MERCHANT_STATUS[sale.status] in statuses) &&
                ((p["name"] as String?).isNullOrBlank() || sale.clientName.orEmpty().contains(p["name"] as String, ignoreCase = true)) &&
                ((p["transactionNumber"] as String?).isNullOrBlank() || sale.number == p["transactionNumber"]) &&
                ((p["merchantUserMail"] as String?).isNullOrBlank() || sale.user == p["merchantUserMail"])
        }
    }

    private fun transactionSummary(call: Call): String {
        val list = history(call)
        val total = list.sumOf { it.value }
        val net = list.flatMap { it.parcels }.sumOf { it.merchantValue }
        val paid = list.flatMap { it.parcels }.filter { it.status == "PAYED" || it.status == "ANTICIPATED" }.sumOf { it.merchantValue }
        return json.toJson(mapOf("totalValue" to total.toPlainString(), "taxes" to (total - net).toPlainString(), "retentions" to "0.00", "totalPaid" to paid.toPlainString()))
    }

    private fun comparable(value: Any?): Comparable<*>? = (value as? String)?.let { text ->
        text.toBigDecimalOrNull() ?: runCatching { dateTimeFormat.parse(text) }.getOrNull() ?: runCatching { dayFormat.parse(text) }.getOrNull() ?: text
    } ?: value as? Comparable<*>

    private fun pageMap(list: List<Map<String, Any?>>, call: Call, defaultSort: String): Map<String, Any?> {
        val key = when (val sort = call.arg("sort")) { null, "date" -> defaultSort; "name" -> "clientName"; else -> sort }
        val sorted = list.sortedWith(compareBy { comparable(it[key]) })
        val ordered = if (call.arg("dir") == "ASC") sorted else sorted.reversed()
        val start = call.arg("start")?.toInt() ?: 0
        val limit = call.arg("limit")?.toInt() ?: ordered.size
        return mapOf("list" to ordered.drop(start).take(limit), "size" to list.size)
    }

    private fun page(list: List<Map<String, Any?>>, call: Call, defaultSort: String) = json.toJson(pageMap(list, call, defaultSort))

    private fun openTransaction(call: Call, user: User): String {
        val p = call.params
        val brand = brand(p["paymentBrandDescription"] as String?)
        val installments = (p["installments"] as String?)?.toIntOrNull() ?: 1
        if (installments > (brand["maxInstallment"] as Long).toInt()) throw ApiError(400, "INSTALLMENT_NUMBER_INVALID")
        val value = (p["value"] as String?)?.toBigDecimalOrNull() ?: throw ApiError(400, "INVALID_TRANSACTION_VALUE")
        val number = (sales.maxOf { it.number.toLong() } + 1).toString()
        val sale = addSale(number, Date(), charged(value, installments, brand), installments, brand["paymentBrandDescription"] as String, p["clientName"] as String?, user.email, "INCOMPLETE")
        return json.toJson(mapOf(
            "number" to sale.number, "id" to sale.number.toLong(), "value" to value.toPlainString(), "interestValue" to sale.value.toPlainString(), "installmentNumber" to installments,
            "paymentBrand" to brand["paymentBrandDescription"], "creditOrDebit" to p["type"], "statusMerchant" to "INCOMPLETE",
            "date" to dateTimeFormat.format(sale.date), "risky" to (value > BigDecimal(5000)).toString(), "name" to sale.clientName
        ))
    }

    /** transactionStatusId is a TransactionStatusEnum id: 1 approved, 5 cancelled, others leave the sale incomplete. */
    private fun closeTransaction(call: Call): String {
        val p = (call.params["closeTransaction"] as Map<String, Any?>?) ?: call.params
        val sale = transaction(p["transactionNumber"] as String?)
        sale.status = when (p["transactionStatusId"]?.toString()?.toDouble()?.toInt()) { 1 -> "APPROVED"; 3 -> "DISAPPROVED"; 5 -> "CANCELLED"; else -> "INCOMPLETE" }
        (p["authorizationNumber"] as String?)?.let { sale.authorization = it }
        (p["nsu"] as String?)?.let { sale.nsu = it }
        (p["returnMessage"] as String?)?.let { sale.returnMessage = it }
        (p["clientName"] as String?)?.takeIf { it.isNotBlank() && sale.clientName.isNullOrBlank() }?.let { sale.clientName = it }
        return json.toJson(details(sale))
    }

    private fun cancelTransaction(call: Call): String {
        val p = (call.params["cancelTransaction"] as Map<String, Any?>?) ?: call.params
        val sale = transaction(p["transactionNumber"] as String?)
        if (sale.status != "APPROVED" && sale.status != "CANCEL_REQUESTED") throw ApiError(400, "INVALID_TRANSACTION_STATUS")
        sale.status = "CANCELLED"
        sale.parcels.forEach { it.status = "CANCELLED" }
        return json.toJson(details(sale))
    }

    private fun changeStatus(number: String?, from: String, to: String): String {
        val sale = transaction(number)
        if (sale.status != from) throw ApiError(400, "INVALID_TRANSACTION_STATUS")
        sale.status = to
        sale.parcels.filter { it.status == (if (to == "APPROVED") "CANCEL_REQUESTED" else "UNPAID") }
            .forEach { it.status = if (to == "APPROVED") "UNPAID" else "CANCEL_REQUESTED" }
        return ok()
    }

    private fun ecommerceTransaction(call: Call, user: User): String {
        val p = call.params
        val card = (p["cardNumber"] as String?).orEmpty().filter(Char::isDigit)
        if (card.length < 13) throw ApiError(400, "CREDITCARD_NUMBER_INVALID")
        val value = (p["value"] as String?)?.toBigDecimalOrNull() ?: throw ApiError(400, "INVALID_TRANSACTION_VALUE")
        if (value > BigDecimal(merchant["ecommerceMaxValue"] as String)) throw ApiError(400, "ECOMMERCE_TRANSACTION_VALUE_LIMIT_REACHED")
        val number = (sales.maxOf { it.number.toLong() } + 1).toString()
        val installments = (p["installments"] as String?)?.toIntOrNull() ?: 1
        val brand = brand(p["paymentBrandDescription"] as String?)
        val sale = addSale(number, Date(), charged(value, installments, brand), installments,
            brand["paymentBrandDescription"] as String, (p["nameFromCard"] as String?) ?: (p["clientName"] as String?), user.email, "APPROVED")
        return json.toJson(details(sale))
    }

    private fun remoteTransaction(call: Call): String {
        val p = call.params
        // A charge may name no terminal (any terminal captures it) and no brand (chosen at capture).
        p["terminalId"]?.let { id -> terminals.firstOrNull { it["terminalId"] == id && it["terminalStatus"] == "ONLINE" } ?: throw ApiError(400, "TERMINAL_NOT_FOUND") }
        (p["value"] as String?)?.toBigDecimalOrNull() ?: throw ApiError(400, "INVALID_TRANSACTION_VALUE")
        (p["paymentBrand"] as String?)?.let(::brand)
        (p["splits"] as List<Map<String, Any?>>?)?.forEach { split ->
            suppliers.firstOrNull { it["supplierId"] == split["code"] } ?: throw ApiError(400, "SUPPLIER_NOT_FOUND")
        }
        remoteTransactions += p
        return ok()
    }

    private fun receivablesEntries() = sales.flatMap { sale -> sale.parcels.map { sale to it } }

    private fun anticipable(idList: String? = null): List<Pair<Sale, Parcel>> {
        val wanted = idList?.split(",")?.filter(String::isNotBlank)
        return receivablesEntries().filter { (sale, parcel) ->
            sale.status == "APPROVED" && parcel.status == "UNPAID" && parcel.separated == null &&
                (wanted.isNullOrEmpty() || sale.number + "%02d".format(parcel.number) in wanted)
        }
    }

    private fun anticipationPreview(list: List<Pair<Sale, Parcel>>): String {
        if (list.isEmpty()) throw ApiError(400, "NOTHING_TO_ANTICIPATE")
        return json.toJson(mapOf(
            "totalValue" to sum(list), "totalAnticipate" to list.sumOf { anticipatedValue(it.second) }.toPlainString(),
            "creditDate" to dayFormat.format(daysFromToday(1)),
            "accounts" to listOf((merchant["bankAccount"] as Map<*, *>) + ("anticipableValue" to sum(list))),
            "badAnticipations" to emptyList<Any>()
        ))
    }

    /** Moves the chosen installments (all anticipable ones when none is named) to tomorrow, anticipated. */
    private fun anticipate(call: Call): String {
        val number = call.arg("transactionNumber")?.takeIf(String::isNotBlank)
        val list = anticipable(call.arg("installmentLovCombo")).filter { number == null || it.first.number == number }
        if (list.isEmpty()) throw ApiError(400, "NOTHING_TO_ANTICIPATE")
        list.forEach { (_, parcel) ->
            parcel.status = "ANTICIPATED"
            parcel.due = daysFromToday(1)
        }
        return json.toJson(details(number?.let(::transaction) ?: list.first().first))
    }

    private fun receivables(call: Call): List<Pair<Sale, Parcel>> {
        val p = call.params
        val period = period(p["period"] as String?, p["receivablesPeriodEnum"] as String?)
        val statuses = ids(p["status"] as String?)
        val limit = (p["value"] as String?)?.toBigDecimalOrNull()
        return receivablesEntries().filter { (sale, parcel) ->
            (sale.status != "DISAPPROVED" && sale.status != "INCOMPLETE") &&
                (period == null || !parcel.due.before(period.first) && !parcel.due.after(period.second)) &&
                (statuses.isNullOrEmpty() || INSTALLMENT_STATUS[parcel.status] in statuses) &&
                ((p["clientName"] as String?).isNullOrBlank() || sale.clientName.orEmpty().contains(p["clientName"] as String, ignoreCase = true)) &&
                ((p["transactionNumber"] as String?).isNullOrBlank() || sale.number == p["transactionNumber"]) &&
                when (p["paymentType"]) { "1" -> parcel.separated != null; "2" -> false; else -> true } &&
                ((p["beneficiary"] as String?).isNullOrBlank() || parcel.separated?.get("supplierNumber") == p["beneficiary"]) &&
                (limit == null || when (p["comparison"]) {
                    "L" -> amount(parcel, call) < limit; "G" -> amount(parcel, call) > limit; "E" -> amount(parcel, call).compareTo(limit) == 0; else -> true
                })
        }
    }

    private fun receivablesByDay(call: Call): String {
        val days = receivables(call).sortedBy { it.second.due }.groupBy { dayFormat.format(it.second.due) }
        return json.toJson(days.map { (day, list) ->
            mapOf(
                "value" to sum(list, call), "receivablesQty" to list.size,
                "estimatedPaymentDate" to mapOf("timezone" to "America/Sao_Paulo", "date" to SimpleDateFormat("yyyy-MM-dd 00:00:00").format(dayFormat.parse(day)))
            )
        })
    }

    private fun receivablesSummary(call: Call): String {
        val list = receivables(call)
        val splits = list.sumOf { (it.second.separated?.get("paymentValue") as String?)?.toBigDecimal() ?: BigDecimal.ZERO }
        val total = list.sumOf { it.second.merchantValue }
        return json.toJson(mapOf("totalReceivables" to total.toPlainString(), "totalSplits" to splits.toPlainString(), "totalPaymentsLiquid" to (total - splits).toPlainString()))
    }

    /** Stores each separated payment on its installment (installmentNumber is the installment id); a zero value removes it. */
    private fun separatePayments(call: Call): String {
        val list = call.params["separatedPaymentDtoList"] as List<Map<String, Any?>>? ?: throw ApiError(400, "UNEXPECTED_ERROR")
        list.forEach(::separate)
        return ok()
    }

    private fun separate(dto: Map<String, Any?>) {
        val (sale, parcel) = receivablesEntries().firstOrNull { (sale, parcel) -> sale.number + "%02d".format(parcel.number) == dto["installmentNumber"] }
            ?: throw ApiError(400, "TRANSACTION_NOT_FOUND")
        val supplier = suppliers.firstOrNull { it["supplierId"] == dto["supplierNumber"] } ?: throw ApiError(400, "SUPPLIER_NOT_FOUND")
        val value = (dto["paymentValue"] as String?)?.toBigDecimalOrNull() ?: throw ApiError(400, "INVALID_TRANSACTION_VALUE")
        if (value > parcel.merchantValue) throw ApiError(400, "VALUE_OF_SEPARATED_PAYMENT_INVALID")
        parcel.separated = if (value.signum() == 0) null else mutableMapOf(
            "transactionNumber" to sale.number, "installmentNumber" to dto["installmentNumber"], "paymentValue" to value.toPlainString(),
            "supplierNumber" to supplier["supplierId"], "supplierName" to supplier["merchantName"], "beneficiary" to supplier["merchantName"],
            "status" to "SCHEDULED_PAYMENT", "dateEstimated" to dayFormat.format(parcel.due), "value" to value.toPlainString()
        )
    }

    private fun order(uuid: String?) = orders.firstOrNull { it["uuid"] == uuid } ?: throw ApiError(400, "ORDER_NOT_FOUND")

    private fun createOrder(call: Call): String {
        val p = call.params
        val amount = (p["amount"] as String?)?.toBigDecimalOrNull() ?: throw ApiError(400, "INVALID_TRANSACTION_VALUE")
        val uuid = UUID.randomUUID().toString()
        orders += mutableMapOf(
            "uuid" to uuid, "creationDate" to dateTimeFormat.format(Date()), "status" to 3, "amount" to amount.toLong(),
            "maxInstallments" to (p["maxInstallments"] as String?)?.toLongOrNull(), "clientName" to p["name"], "clientDocument" to p["document"],
            "description" to p["description"], "recurrent" to (p["recurrent"] == "true"), "recurrenceType" to p["recurrenceTypeEnum"],
            "recurrenceCount" to (p["quantityCharges"] as String?)?.toLongOrNull(), "daysBetweenRecurrences" to (p["daysBetweenRecurrences"] as String?)?.toLongOrNull(),
            "expirationDate" to p["expirationDate"], "sentNotifications" to mutableListOf<Map<String, Any?>>()
        )
        return json.toJson(mapOf("uuid" to uuid, "serverUrl" to payUrl))
    }

    private fun orderDto(order: Map<String, Any?>) = order.filterKeys { it !in setOf("recurrent", "recurrenceType", "recurrenceCount", "daysBetweenRecurrences", "transaction") } + mapOf(
        "merchantName" to merchant["name"], "merchantDocument" to merchant["document"], "payUrl" to "${payUrl}orders/${order["uuid"]}",
        "amountWithInterest" to order["amount"], "installments" to order["transaction"]?.let { transaction(it as String).installments },
        // a link is paid on its page: a paid link has been accessed
        "accessed" to (order["transaction"] != null),
        "orderRecurrence" to if (order["recurrent"] == true) mapOf("recurrenceType" to order["recurrenceType"], "recurrenceCount" to order["recurrenceCount"],
            "daysBetweenRecurrences" to order["daysBetweenRecurrences"]) else null,
        "associatedTransactions" to listOfNotNull(order["transaction"]).map { number ->
            transaction(number as String).let { mapOf("number" to it.number, "date" to dateTimeFormat.format(it.date), "merchantStatus" to it.status, "value" to it.value.toPlainString()) }
        }
    )

    private fun searchOrders(call: Call): List<Map<String, Any?>> {
        val p = call.params
        val statuses = ids(p["status"] as String?)
        return orders.filter { order ->
            (statuses.isNullOrEmpty() || (order["status"] as Number).toInt() in statuses) &&
                ((p["clientName"] as String?).isNullOrBlank() || (order["clientName"] as String?).orEmpty().contains(p["clientName"] as String, ignoreCase = true)) &&
                ((p["clientDocument"] as String?).isNullOrBlank() || order["clientDocument"] == p["clientDocument"]) &&
                ((p["isOrderRecurrence"] as String?).isNullOrBlank() || order["recurrent"].toString() == p["isOrderRecurrence"]) &&
                (ids(p["notificationMethod"] as String?).isNullOrEmpty() || (order["sentNotifications"] as List<Map<String, Any?>>?).orEmpty()
                    .any { (it["method"] as Number?)?.toInt() in ids(p["notificationMethod"] as String?)!! })
        }.map(::orderDto)
    }

    private fun notifyOrder(call: Call): String {
        val order = order(call.arg("uuid"))
        val address = (call.params["address"] as String?)?.takeIf(String::isNotBlank) ?: throw ApiError(400, "EMAIL_INVALID")
        (order["sentNotifications"] as MutableList<Map<String, Any?>>) += mapOf(
            "method" to call.params["method"]?.toString()?.toLongOrNull(), "address" to address,
            "creationDate" to dateTimeFormat.format(Date()), "message" to call.params["message"]
        )
        return ok()
    }

    /** One date a charge: monthly from today, or every daysBetweenRecurrences days. */
    private fun recurrenceDates(p: Map<String, Any?>): List<String> {
        val count = (p["quantityCharges"] as String?)?.toIntOrNull() ?: 1
        val step = (p["daysBetweenRecurrences"] as String?)?.toIntOrNull() ?: 30
        return (0 until count).map { i ->
            dayFormat.format(Calendar.getInstance().apply {
                if (p["recurrenceTypeEnum"] == "MONTHLY") add(Calendar.MONTH, i) else add(Calendar.DAY_OF_MONTH, i * step)
            }.time)
        }
    }
}

/*
 * Maps any Throwable to a DataException by choosing an ERROR category from its type. For known
 * types, the message comes from the cause when it has one, otherwise from the ERROR entry's
 * default.
 */
package com.base.base

import android.net.ParseException
import android.util.MalformedJsonException
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 *处理异常
 */
object ExceptionEngine {
     fun handleException(t: Throwable): DataException {
         // The first matching branch wins, and a DataException is returned unchanged rather than
         // wrapped.
         return when (t) {
             is DataException -> t
             is HttpException -> DataException(ERROR.HTTP_ERROR, t)
             is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> DataException(
                 ERROR.PARSE_ERROR, t
             )

             is ConnectException -> DataException(ERROR.NETWORK_ERROR, t)
             is SSLException -> DataException(ERROR.SSL_ERROR, t)

             is SocketTimeoutException -> DataException(ERROR.TIMEOUT_ERROR, t)
             is UnknownHostException -> DataException(ERROR.HOST_ERROR, t)
             else -> {
                 // Other throwables keep their own message under code 1000, so
                 // IllegalStateException("boom") gives DataException(1000, "boom"); a null or
                 // empty message gives ERROR.UNKNOWN.
                 if (!t.message.isNullOrEmpty()) {
                     DataException(1000, t.message!!, t)
                 } else {
                     DataException(ERROR.UNKNOWN, t)
                 }
             }
         }
     }
}

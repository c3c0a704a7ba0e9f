package com.base.base

/** Error kinds that ExceptionEngine maps exceptions to. */
enum class ERROR(val code: Int, val err: String) {
    HTTP_ERROR(1003, "网络请求错误"),
    PARSE_ERROR(1004, "数据解析错误"),
    NETWORK_ERROR(1005, "网络连接失败"),
    SSL_ERROR(1006, "证书验证失败"),
    TIMEOUT_ERROR(1007, "网络连接超时"),
    HOST_ERROR(1008, "无法解析主机"),
    UNKNOWN(1009, "未知错误")
}

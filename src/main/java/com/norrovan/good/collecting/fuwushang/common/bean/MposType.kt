/*
 * Describes a terminal model: its factory number and name, id, model name and integer type.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

data class MposType(
        val factoryNo: String,
        val factoryName: String,
        val id: Long,
        val modelName: String,
        val modelType: Int
)

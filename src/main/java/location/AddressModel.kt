/*
 * Holds province, city and area names and codes, all defaulting empty.
 */
package location

data class AddressModel(
    val provinceName: String = "",
    val provinceCode: String = "",
    val cityName: String = "",
    val cityCode: String = "",
    val areaName: String = "",
    val areaCode: String = ""
)

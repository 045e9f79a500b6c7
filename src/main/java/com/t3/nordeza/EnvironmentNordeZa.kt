package com.t3.nordeza

import com.t3.common.model.EnvironmentType
import com.t3.upgrade.constant.EnvironmentUpgrade

/**
 * The risk service each environment talks to; it shares the environment's gateway.
 */
enum class EnvironmentNordeZa(val baseUrl: String) {
    LOCAL(EnvironmentUpgrade.LOCAL.url),
    DEVELOP(EnvironmentUpgrade.DEVELOP.url),
    TEST(EnvironmentUpgrade.TEST.url),
    HOTFIX(EnvironmentUpgrade.HOTFIX.url),
    PRODUCT(EnvironmentUpgrade.PRODUCT.url);

    companion object {
        fun fromEnvironment(type: EnvironmentType): EnvironmentNordeZa =
            valueOf(EnvironmentUpgrade.ordinalOf(type).name)
    }
}

package com.t3.common.model

/**
 * Declaration order matters if ordinal is used; PRODUCT is last.
 */
enum class EnvironmentType {
    /**
     * local code environment
     **/
    LOCAL,

    /**
     * development environment
     **/
    DEVELOP,

    /**
     * QA test environment
     **/
    TEST,

    /**
     * pressure test environment
     **/
    PRESS,

    /**
     * user acceptance test environment
     **/
    UAT,

    /**
     * hotfix environment
     **/
    HOTFIX,

    /**
     * production environment
     * */
    PRODUCT
}

/*
 * Holds one task instance as a mutable bean: private fields with plain getters and setters, plus
 * nested static classes that form a two-branch tree. One branch runs from IndexObjBean to a list
 * of ElectronicFenceListBean entries. The other runs from RewardRuleBean to SetRewardListBean
 * entries, each holding ParentRewardListBean entries, which in turn hold SubRewardListBean
 * entries. No method validates, converts or computes anything, so values come back exactly as set.
 * Fields typed Object accept any value and leave type checks to the reader.
 */
package com.briletia.lib.data.entity;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists. A new instance starts with
 * every reference field null and every numeric field at zero until a setter runs.
 */
public class TaskInstanceEntity {
    private String basicUuid;
    /**
     * Typed Object, so a reader has to check or cast the runtime type itself. RewardRuleBean has
     * its own calculationType field, and nothing keeps the two in step.
     */
    private Object calculationType;
    private String cityName;
    private Object createTime;
    private Object driverName;
    /**
     * Defaults to 0 when never set, so an unset end time cannot be told apart from an explicit 0.
     * startTime behaves the same way.
     */
    private long endTime;
    private Object finishTime;
    private Object id;
    /**
     * Text form kept beside indexObj. setIndexJson does not parse it and setIndexObj does not
     * rewrite it, so the two can disagree unless the caller fills both consistently.
     */
    private String indexJson;
    /**
     * Stays null until setIndexObj runs, so calling getIndexObj().getElectronicFenceList() on a
     * fresh instance throws NullPointerException.
     */
    private IndexObjBean indexObj;
    private int indexType;
    private Object instanceCode;
    private Object instanceStage;
    /**
     * Plain int with no range check; whatever code the source supplies is kept unchanged and reads
     * 0 when absent.
     */
    private int instanceStatus;
    private String instanceUuid;
    private Object isAward;
    /**
     * A double, while rewardIntegral below is an int, so only this one of the pair can carry a
     * fractional value.
     */
    private double rewardAmount;
    private int rewardIntegral;
    private Object rewardOfTime;
    /**
     * No bounds are enforced, so the value is stored on whatever scale the source uses.
     */
    private double rewardProgress;
    private RewardRuleBean rewardRule;
    /**
     * Typed Object, unlike the String indexJson, and independent of rewardRule: setting one never
     * updates the other.
     */
    private Object rewardRuleJson;
    private Object ruleJson;
    private long startTime;
    private String taskDescribe;
    private String taskName;
    private Object taskTargetReward;
    /**
     * Held as a String rather than a number. Numeric use needs a parse by the caller, and
     * Integer.parseInt throws NumberFormatException on null or non-digit text.
     */
    private String taskTargetTimes;
    private int taskType;
    private Object totalAmount;
    private Object totalIntegral;
    private String userUuid;

    /**
     * Getters from here on return the stored field unchanged; reference fields come back null when
     * their setter was never called.
     */
    public String getBasicUuid() {
        return basicUuid;
    }

    public Object getCalculationType() {
        return calculationType;
    }

    public String getCityName() {
        return cityName;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getDriverName() {
        return driverName;
    }

    public long getEndTime() {
        return endTime;
    }

    public Object getFinishTime() {
        return finishTime;
    }

    public Object getId() {
        return id;
    }

    public String getIndexJson() {
        return indexJson;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through it, such as to its
     * fence list, show up in this entity.
     */
    public IndexObjBean getIndexObj() {
        return indexObj;
    }

    public int getIndexType() {
        return indexType;
    }

    public Object getInstanceCode() {
        return instanceCode;
    }

    public Object getInstanceStage() {
        return instanceStage;
    }

    public int getInstanceStatus() {
        return instanceStatus;
    }

    public String getInstanceUuid() {
        return instanceUuid;
    }

    /**
     * Named with the get prefix because the field is an Object, not a primitive boolean; the
     * result still needs a type check before use as a flag.
     */
    public Object getIsAward() {
        return isAward;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public int getRewardIntegral() {
        return rewardIntegral;
    }

    public Object getRewardOfTime() {
        return rewardOfTime;
    }

    public double getRewardProgress() {
        return rewardProgress;
    }

    /**
     * Returns the live nested rule object, so edits to its setRewardList through this reference
     * alter the entity.
     */
    public RewardRuleBean getRewardRule() {
        return rewardRule;
    }

    public Object getRewardRuleJson() {
        return rewardRuleJson;
    }

    public Object getRuleJson() {
        return ruleJson;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public String getTaskName() {
        return taskName;
    }

    public Object getTaskTargetReward() {
        return taskTargetReward;
    }

    public String getTaskTargetTimes() {
        return taskTargetTimes;
    }

    public int getTaskType() {
        return taskType;
    }

    public Object getTotalAmount() {
        return totalAmount;
    }

    public Object getTotalIntegral() {
        return totalIntegral;
    }

    public String getUserUuid() {
        return userUuid;
    }

    /**
     * Setters from here on assign the argument directly with no validation, so null or
     * out-of-range values are stored as given.
     */
    public void setBasicUuid(String basicUuid) {
        this.basicUuid = basicUuid;
    }

    public void setCalculationType(Object calculationType) {
        this.calculationType = calculationType;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setDriverName(Object driverName) {
        this.driverName = driverName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFinishTime(Object finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setIndexJson(String indexJson) {
        this.indexJson = indexJson;
    }

    /**
     * Keeps the given reference without copying, so later changes to the passed object are visible
     * here; passing null clears it.
     */
    public void setIndexObj(IndexObjBean indexObj) {
        this.indexObj = indexObj;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public void setInstanceCode(Object instanceCode) {
        this.instanceCode = instanceCode;
    }

    public void setInstanceStage(Object instanceStage) {
        this.instanceStage = instanceStage;
    }

    public void setInstanceStatus(int instanceStatus) {
        this.instanceStatus = instanceStatus;
    }

    public void setInstanceUuid(String instanceUuid) {
        this.instanceUuid = instanceUuid;
    }

    public void setIsAward(Object isAward) {
        this.isAward = isAward;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardIntegral(int rewardIntegral) {
        this.rewardIntegral = rewardIntegral;
    }

    public void setRewardOfTime(Object rewardOfTime) {
        this.rewardOfTime = rewardOfTime;
    }

    public void setRewardProgress(double rewardProgress) {
        this.rewardProgress = rewardProgress;
    }

    /**
     * Stores the rule by reference and does not touch rewardRuleJson, which keeps its old value.
     */
    public void setRewardRule(RewardRuleBean rewardRule) {
        this.rewardRule = rewardRule;
    }

    public void setRewardRuleJson(Object rewardRuleJson) {
        this.rewardRuleJson = rewardRuleJson;
    }

    public void setRuleJson(Object ruleJson) {
        this.ruleJson = ruleJson;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskTargetReward(Object taskTargetReward) {
        this.taskTargetReward = taskTargetReward;
    }

    public void setTaskTargetTimes(String taskTargetTimes) {
        this.taskTargetTimes = taskTargetTimes;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTotalAmount(Object totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalIntegral(Object totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    /**
     * Holder for indexObj. Only electronicFenceList and needCruiseTime have concrete types; the
     * other four fields are Object.
     */
    public static class IndexObjBean {
        /**
         * Null until set, so a caller iterating it must check for null first; an empty list simply
         * yields no fences.
         */
        private List<ElectronicFenceListBean> electronicFenceList;
        private Object examList;
        private int needCruiseTime;
        private Object studyList;
        private Object vihecleStatus;
        private Object vihecleStatusList;

        /**
         * Returns the live list, so adding or removing entries through it changes this bean.
         */
        public List<ElectronicFenceListBean> getElectronicFenceList() {
            return electronicFenceList;
        }

        public Object getExamList() {
            return examList;
        }

        public int getNeedCruiseTime() {
            return needCruiseTime;
        }

        public Object getStudyList() {
            return studyList;
        }

        public Object getVihecleStatus() {
            return vihecleStatus;
        }

        public Object getVihecleStatusList() {
            return vihecleStatusList;
        }

        /**
         * Keeps the caller's list object itself; passing null resets the field.
         */
        public void setElectronicFenceList(List<ElectronicFenceListBean> electronicFenceList) {
            this.electronicFenceList = electronicFenceList;
        }

        public void setExamList(Object examList) {
            this.examList = examList;
        }

        public void setNeedCruiseTime(int needCruiseTime) {
            this.needCruiseTime = needCruiseTime;
        }

        public void setStudyList(Object studyList) {
            this.studyList = studyList;
        }

        public void setVihecleStatus(Object vihecleStatus) {
            this.vihecleStatus = vihecleStatus;
        }

        public void setVihecleStatusList(Object vihecleStatusList) {
            this.vihecleStatusList = vihecleStatusList;
        }

        /**
         * One fence entry. uuid is the only field readable as a String without a cast; the other
         * seven are Object.
         */
        public static class ElectronicFenceListBean {
            private Object cityCode;
            /**
             * An Object here, unlike the String cityName on the outer class, and the two are not
             * linked.
             */
            private Object cityName;
            /**
             * Both time fields here are Object, unlike the long startTime and endTime of the outer
             * class, so comparing them numerically needs a cast first.
             */
            private Object effectiveTime;
            private Object failureTime;
            private Object name;
            private Object serviceName;
            private Object serviceType;
            private String uuid;

            public Object getCityCode() {
                return cityCode;
            }

            public Object getCityName() {
                return cityName;
            }

            public Object getEffectiveTime() {
                return effectiveTime;
            }

            public Object getFailureTime() {
                return failureTime;
            }

            public Object getName() {
                return name;
            }

            public Object getServiceName() {
                return serviceName;
            }

            public Object getServiceType() {
                return serviceType;
            }

            public String getUuid() {
                return uuid;
            }

            public void setCityCode(Object cityCode) {
                this.cityCode = cityCode;
            }

            public void setCityName(Object cityName) {
                this.cityName = cityName;
            }

            public void setEffectiveTime(Object effectiveTime) {
                this.effectiveTime = effectiveTime;
            }

            public void setFailureTime(Object failureTime) {
                this.failureTime = failureTime;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public void setServiceName(Object serviceName) {
                this.serviceName = serviceName;
            }

            public void setServiceType(Object serviceType) {
                this.serviceType = serviceType;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }

    /**
     * Holder for rewardRule. orderFlowConfig is the only primitive field and setRewardList the
     * only typed collection; every other field is Object.
     */
    public static class RewardRuleBean {
        private Object calculationType;
        private int orderFlowConfig;
        private Object orderSourceType;
        private Object orderSourceTypeList;
        private Object productName;
        private Object productType;
        private Object productTypeList;
        private Object rewardLimt;
        /**
         * Null until set; each entry is one SetRewardListBean, and the list is held by reference.
         */
        private List<SetRewardListBean> setRewardList;

        public Object getCalculationType() {
            return calculationType;
        }

        public int getOrderFlowConfig() {
            return orderFlowConfig;
        }

        public Object getOrderSourceType() {
            return orderSourceType;
        }

        public Object getOrderSourceTypeList() {
            return orderSourceTypeList;
        }

        public Object getProductName() {
            return productName;
        }

        public Object getProductType() {
            return productType;
        }

        public Object getProductTypeList() {
            return productTypeList;
        }

        public Object getRewardLimt() {
            return rewardLimt;
        }

        /**
         * Returns the live list, so edits through it reach this rule directly.
         */
        public List<SetRewardListBean> getSetRewardList() {
            return setRewardList;
        }

        public void setCalculationType(Object calculationType) {
            this.calculationType = calculationType;
        }

        public void setOrderFlowConfig(int orderFlowConfig) {
            this.orderFlowConfig = orderFlowConfig;
        }

        public void setOrderSourceType(Object orderSourceType) {
            this.orderSourceType = orderSourceType;
        }

        public void setOrderSourceTypeList(Object orderSourceTypeList) {
            this.orderSourceTypeList = orderSourceTypeList;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public void setProductType(Object productType) {
            this.productType = productType;
        }

        public void setProductTypeList(Object productTypeList) {
            this.productTypeList = productTypeList;
        }

        public void setRewardLimt(Object rewardLimt) {
            this.rewardLimt = rewardLimt;
        }

        /**
         * Follows the set-plus-field-name pattern, which yields setSetRewardList for a field named
         * setRewardList; the list is stored by reference.
         */
        public void setSetRewardList(List<SetRewardListBean> setRewardList) {
            this.setRewardList = setRewardList;
        }

        /**
         * One reward step. completeCount and shareProportion are primitives that read 0 when
         * unset, parentRewardList nests the next level, and shareStartAmount is an Object.
         */
        public static class SetRewardListBean {
            private int completeCount;
            private List<ParentRewardListBean> parentRewardList;
            /**
             * A double with no range check, so neither a 0–1 nor a 0–100 scale is enforced here.
             */
            private double shareProportion;
            private Object shareStartAmount;

            public int getCompleteCount() {
                return completeCount;
            }

            public List<ParentRewardListBean> getParentRewardList() {
                return parentRewardList;
            }

            public double getShareProportion() {
                return shareProportion;
            }

            public Object getShareStartAmount() {
                return shareStartAmount;
            }

            public void setCompleteCount(int completeCount) {
                this.completeCount = completeCount;
            }

            public void setParentRewardList(List<ParentRewardListBean> parentRewardList) {
                this.parentRewardList = parentRewardList;
            }

            public void setShareProportion(double shareProportion) {
                this.shareProportion = shareProportion;
            }

            public void setShareStartAmount(Object shareStartAmount) {
                this.shareStartAmount = shareStartAmount;
            }

            /**
             * Every field except subRewardList is Object, including the start and end valid times,
             * so this class offers no typed access to them.
             */
            public static class ParentRewardListBean {
                private Object prCode;
                private Object prEndValidTime;
                private Object prEventTargetType;
                private Object prId;
                private Object prName;
                private Object prStartValidTime;
                private Object prUuid;
                /**
                 * Innermost list of the reward tree; null until set and held by reference.
                 */
                private List<SubRewardListBean> subRewardList;

                public Object getPrCode() {
                    return prCode;
                }

                public Object getPrEndValidTime() {
                    return prEndValidTime;
                }

                public Object getPrEventTargetType() {
                    return prEventTargetType;
                }

                public Object getPrId() {
                    return prId;
                }

                public Object getPrName() {
                    return prName;
                }

                public Object getPrStartValidTime() {
                    return prStartValidTime;
                }

                public Object getPrUuid() {
                    return prUuid;
                }

                /**
                 * Returns the live list rather than a copy.
                 */
                public List<SubRewardListBean> getSubRewardList() {
                    return subRewardList;
                }

                public void setPrCode(Object prCode) {
                    this.prCode = prCode;
                }

                public void setPrEndValidTime(Object prEndValidTime) {
                    this.prEndValidTime = prEndValidTime;
                }

                public void setPrEventTargetType(Object prEventTargetType) {
                    this.prEventTargetType = prEventTargetType;
                }

                public void setPrId(Object prId) {
                    this.prId = prId;
                }

                public void setPrName(Object prName) {
                    this.prName = prName;
                }

                public void setPrStartValidTime(Object prStartValidTime) {
                    this.prStartValidTime = prStartValidTime;
                }

                public void setPrUuid(Object prUuid) {
                    this.prUuid = prUuid;
                }

                public void setSubRewardList(List<SubRewardListBean> subRewardList) {
                    this.subRewardList = subRewardList;
                }

                /**
                 * Leaf of the reward tree. srMode and srPerAmount are ints; srModeDesc, srName,
                 * srType and srTypeDesc are Strings; the remaining four fields are Object.
                 */
                public static class SubRewardListBean {
                    private Object srCode;
                    /**
                     * srMode and its text srModeDesc are set separately, so nothing here keeps the
                     * description matching the number. The same holds for srType and srTypeDesc.
                     */
                    private int srMode;
                    private String srModeDesc;
                    private String srName;
                    /**
                     * An int while srTotalAmount is Object; no total is derived from the per-item
                     * value anywhere in this class.
                     */
                    private int srPerAmount;
                    private Object srTotalAmount;
                    private Object srTotalCount;
                    private String srType;
                    private String srTypeDesc;
                    private Object srUuid;

                    public Object getSrCode() {
                        return srCode;
                    }

                    public int getSrMode() {
                        return srMode;
                    }

                    public String getSrModeDesc() {
                        return srModeDesc;
                    }

                    public String getSrName() {
                        return srName;
                    }

                    public int getSrPerAmount() {
                        return srPerAmount;
                    }

                    public Object getSrTotalAmount() {
                        return srTotalAmount;
                    }

                    public Object getSrTotalCount() {
                        return srTotalCount;
                    }

                    public String getSrType() {
                        return srType;
                    }

                    public String getSrTypeDesc() {
                        return srTypeDesc;
                    }

                    public Object getSrUuid() {
                        return srUuid;
                    }

                    public void setSrCode(Object srCode) {
                        this.srCode = srCode;
                    }

                    public void setSrMode(int srMode) {
                        this.srMode = srMode;
                    }

                    public void setSrModeDesc(String srModeDesc) {
                        this.srModeDesc = srModeDesc;
                    }

                    public void setSrName(String srName) {
                        this.srName = srName;
                    }

                    public void setSrPerAmount(int srPerAmount) {
                        this.srPerAmount = srPerAmount;
                    }

                    public void setSrTotalAmount(Object srTotalAmount) {
                        this.srTotalAmount = srTotalAmount;
                    }

                    public void setSrTotalCount(Object srTotalCount) {
                        this.srTotalCount = srTotalCount;
                    }

                    public void setSrType(String srType) {
                        this.srType = srType;
                    }

                    public void setSrTypeDesc(String srTypeDesc) {
                        this.srTypeDesc = srTypeDesc;
                    }

                    public void setSrUuid(Object srUuid) {
                        this.srUuid = srUuid;
                    }
                }
            }
        }
    }
}

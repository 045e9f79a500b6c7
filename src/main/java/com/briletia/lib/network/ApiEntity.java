/*
 * Plain data holder for a response with a name, a version and a list of named property sources,
 * each holding an api string and a push string. It has only getters and setters and no checks, so
 * every field stays null until it is set.
 */
package com.briletia.lib.network;

import java.util.List;

public class ApiEntity {

    private String name;
    private String version;
    private List<PropertySourcesBean> propertySources;


    public String getName() { return name; }

    public List<PropertySourcesBean> getPropertySources() { return propertySources; }

    public String getVersion() { return version; }


    public void setName(String name) { this.name = name; }

    public void setPropertySources(List<PropertySourcesBean> propertySources) { this.propertySources = propertySources; }

    public void setVersion(String version) { this.version = version; }

    /**
     * The nested beans are static, so each level can be created and filled without an outer
     * instance. getPropertySources returns the stored list reference itself, which may be null.
     */
    public static class PropertySourcesBean {

        private String name;
        private SourceBean source;


        public String getName() { return name; }

        public SourceBean getSource() { return source; }


        public void setName(String name) { this.name = name; }

        public void setSource(SourceBean source) { this.source = source; }

        public static class SourceBean {

            private String api;
            private String push;


            public String getApi() { return api; }

            public String getPush() { return push; }


            public void setApi(String api) { this.api = api; }

            public void setPush(String push) { this.push = push; }
        }
    }
}

package androidx.databinding;

/**
 * The app's data-binding entry point (the data-binding compiler generates it in the app; DataBindingUtil
 * loads it by this name): it hands each layout to the mappers of the modules the driver app is made of.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.t3.car.driver.base.lib.DataBinderMapperImpl());
    addMapper(new com.briletia.camera.DataBinderMapperImpl());
    addMapper(new com.briletia.car.driver.msglib.DataBinderMapperImpl());
    addMapper(new com.briletia.car.driver.orderlib.DataBinderMapperImpl());
    addMapper(new com.briletia.taxidriver.home.DataBinderMapperImpl());
  }
}

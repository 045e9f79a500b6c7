package com.briletia.car.driver.home

import dagger.Module

/**
 *     @desc 描述: home模块
 */
@Module(includes = [HomeFragmentsModule::class, HomeActivitiesModule::class])
abstract class HomeModule

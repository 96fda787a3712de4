/*
 * An action of the home screens with no argument (NoArgLambda runs it).
 */
package com.lorsaria.amped.home

typealias HomeAction = () -> Unit

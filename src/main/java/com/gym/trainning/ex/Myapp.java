/*
 * Application subclass that holds one String field, foto, shared across the whole app.
 */
package com.gym.trainning.ex;

import android.app.Application;

// CLASE PARA PODER USAR VARIABLES GLOBALES DE APLICACION
public class Myapp extends Application {
	String foto;
}

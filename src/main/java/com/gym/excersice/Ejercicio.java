package com.gym.excersice;

/**
 * One exercise of a list: the name shown, the base name of its ".gif" asset, and the string
 * resource id of its description.
 */
public class Ejercicio {
	public String nombre;
	public String foto;
	public int descripcion;
}

package com.jalnetor.yura.commons.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Writes the format read back by DataFileInputStream.
 */
public class DataFileOutputStream extends FileOutputStream {

	/**
	 * Constructor de la clase DataFileOutputStream
	 * 
	 * @param path
	 *            Ruta y nombre del archivo
	 * @exception FileNotFoundException
	 *                Thrown if the specified file cannot be opened correctly.
	 */
	public DataFileOutputStream(String path) throws FileNotFoundException {
		super(new File(path));
	}
	/**
	 * Constructor de la clase DataFileOutputStream
	 * 
	 * @param f
	 *            Archivo a escribir
	 * @exception FileNotFoundException
	 *                Thrown if the specified file cannot be opened correctly.
	 */
	public DataFileOutputStream(File f) throws FileNotFoundException {
		super(f);
	}
	/**
	 * Cierra el stream del archivo (sin excepciones).
	 * 
	 * @return Verdadero si se pudo cerrar.
	 */
	public boolean closeSafely() {

		try {
			close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Escribe el string como parametro en el archivo. Un string en el archivo
	 * contiene dos partes, la longitud en bytes del string seguido por el
	 * string convertido a bytes.
	 * 
	 * @param str
	 *            Valor de tipo string.
	 * @throws IOException
	 *             Error al escribir el archivo.
	 */
	public void writeString(String str) throws IOException {
		byte[] bytes = str.getBytes();
		int length = bytes.length;

		// The length prefix is two bytes, so 65535 bytes is the limit.
		if (length > 65535) {
			throw new RuntimeException("Max length: 65535");
		}

		// Dos bytes para indicar la longitud del str
		int b1 = length & 0xff;
		int b2 = length & 0xff00;

		// Parte baja
		write(b1);
		// Parte alta
		write(b2 >> 8);
		write(bytes);
	}
	/**
	 * Guarda el objeto como parametro en el archivo.
	 * 
	 * @param obj
	 *            Objeto a ser guardado
	 * @throws IOException
	 *             Error al escribir el archivo.
	 */
	public void writeObject2(Object obj) throws IOException {
		// Each call writes its own serialization header, so each object must be read with its own
		// readObject2 call.
		ObjectOutputStream oos = new ObjectOutputStream(this);
		oos.writeObject(obj);
	}
}

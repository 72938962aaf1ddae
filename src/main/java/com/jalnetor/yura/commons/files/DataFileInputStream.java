package com.jalnetor.yura.commons.files;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

/**
 * Reads the format written by DataFileOutputStream: length-prefixed strings and serialized
 * objects.
 */
public class DataFileInputStream extends FileInputStream {

	/**
	 * Constructor de la clase DataFileInputStream
	 * 
	 * @param path
	 *            Ruta y nombre del archivo
	 * @exception FileNotFoundException
	 *                Thrown if the specified file cannot be opened correctly.
	 */
	public DataFileInputStream(String path) throws FileNotFoundException {
		super(new File(path));
	}
	/**
	 * Constructor de la clase DataFileInputStream
	 * 
	 * @param f
	 *            Archivo a leer
	 * @exception FileNotFoundException
	 *                Thrown if the specified file cannot be opened correctly.
	 */
	public DataFileInputStream(File f) throws FileNotFoundException {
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
	 * Lee el valor de tipo string del archivo.
	 * 
	 * @return Valor leido como string, null si el string es nulo o en blanco.
	 * @throws IOException
	 *             Error en la lectura del archivo.
	 */
	public String readString() throws IOException {
		// int16 -> short int
		int b1 = read();
		// The length is two bytes, low byte first, as written by writeString. For example, bytes
		// 0x2C then 0x01 give 44 + (1 << 8) = 300.
		int b2 = read() << 8;
		if (b1 < 0 || b2 < 0) {
			throw new EOFException();
		}
		int length = b1 + b2;
		// Si la longitud es 0 entonces el string es nulo o empty.
		if (length == 0) {
			// An empty string written by writeString also has length 0, so it comes back as null.
			return null;
		}
		if (length > 65535) {
			throw new RuntimeException("Too long string");
		}
		// Lectura
		byte[] buffer = new byte[length];
		int offset = 0;
		while (offset < length) {
			int n = read(buffer, offset, length - offset);
			if (n < 0) {
				throw new EOFException();
			}
			offset += n;
		}
		// Convierte a string
		String string = new String(buffer);
		return string;
	}
	/**
	 * Obtiene un objeto desde el archivo
	 * 
	 * @return El objeto deserializado.
	 * @throws StreamCorruptedException
	 *             Content/Control information in the stream is inconsistent
	 * @throws IOException
	 *             Se produjeron errores al obtener el objeto.
	 * @throws ClassNotFoundException
	 *             The specified class could not be found.
	 */
	public Object readObject2() throws StreamCorruptedException, IOException, ClassNotFoundException {
		// A new ObjectInputStream reads a stream header here, so each call must match one
		// writeObject2 call on the writer side.
		ObjectInputStream ois = new ObjectInputStream(this);
		return ois.readObject();
	}
}

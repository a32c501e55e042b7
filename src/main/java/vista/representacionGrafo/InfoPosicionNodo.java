package vista.representacionGrafo;

/** InfoPosicionNodo : Clase abstracta para los datos que indican la posición y tamaño
 * de cada cuadro, etiqueta y/o zona de los hijos dentro de un nodo padre con hijos.
 * Las clases hijas concretan esta clase según la forma de los cuadros. */
public abstract class InfoPosicionNodo {
	/** Anchura del texto en la etiqueta del nodo */
	private int anchuraTextoInfo;
	
	/** Constructor de InfoPosicionNodo
	 * @param miAnchuraTextoInfo Anchura del texto en la etiqueta del nodo
	 * @see InfoPosicionNodo*/
	public InfoPosicionNodo(int miAnchuraTextoInfo) {
		// This is the base for the per-shape position data. Only the label text width is kept
		// here, and it is fixed once the object is built.
		anchuraTextoInfo = miAnchuraTextoInfo;
	}
	
	// Getters
	
	/** Devuelve la anchura del texto en la etiqueta del nodo
	 * @return La anchura del texto en la etiqueta del nodo */
	public int getAnchuraTextoInfo() {
		return anchuraTextoInfo;
	}

}

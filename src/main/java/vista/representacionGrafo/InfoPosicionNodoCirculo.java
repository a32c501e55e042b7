package vista.representacionGrafo;

/** InfoPosicionNodoCirculo : Clase para la posición y tamaño de representación de un solo nodo hijo en un
 * padre que se representa como un círculo.
 * Es una clase derivada de InfoPosicionNodo */
public class InfoPosicionNodoCirculo extends InfoPosicionNodo {
	/** Coordenadas del nodo hijo respecto del centro del nodo padre */
	private Coordenada coord;
	/** Sector angular del nodo */
	private Sector sector;
	/** Anchura del texto en la etiqueta de vértice */
	private float anchuraTextoInfo;
	
	/** Constructor de InfoPosicionNodoCirculo
	 * @param miCoord Coordenadas del nodo respecto del padre
	 * @param miSector Sector del nodo
	 * @param miAnchuraTextoInfo Anchura del texto en la etiqueta del nodo
	 * @see InfoPosicionNodoCirculo*/
	public InfoPosicionNodoCirculo(Coordenada miCoord, Sector miSector, int miAnchuraTextoInfo) {
		// The label width goes to the superclass, and getAnchuraTextoInfo returns it from there.
		// The coordinate is relative to the parent's centre.
		super(miAnchuraTextoInfo);
		coord = miCoord;
		sector = miSector;
	}

	// Getters y setters
	
	/** Devuelve el sector del nodo
	 * @return El sector del nodo */
	public Sector getSector() {
		return sector;
	}
	
	/** Devuelve las coordenadas del nodo respecto del padre
	 * @return Coordenadas del nodo respecto del padre */
	public Coordenada getCoordenada() {
		return coord;
	}
	
	/** Asigna el nuevo sector del nodo
	 * @param miSector Nuevo sector del nodo */
	public void setSector(Sector miSector) {
		// The sector is stored as given, not copied, and null is accepted.
		sector = miSector;
	}
	
	/** Asigna las nuevas coordenadas del nodo respecto del padre
	 * @param miCoord Nuevas coordenadas del nodo */
	public void setCoordenada(Coordenada miCoord) {
		// The coordinate is stored as given, not copied, and null is accepted.
		coord = miCoord;
	}
}

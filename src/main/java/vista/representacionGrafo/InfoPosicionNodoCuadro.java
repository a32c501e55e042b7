package vista.representacionGrafo;

/** InfoPosicionNodoCuadro : Clase para la posición y tamaño de representación de un solo nodo hijo en un
 * padre que se representa como un cuadro (con forma rectangular).
 * Es una clase derivada de InfoPosicionNodo */
public class InfoPosicionNodoCuadro extends InfoPosicionNodo {
	/** Coordenada X de la posición (del padre del grafo) del nodo como cuadro dentro del padre */
	private float coordX;
	/** Coordenada Y de la posición (del padre del grafo) del nodo como cuadro dentro del padre */
	private int coordY;
	/** Fila del padre donde está el nodo hijo */
	private Fila fila;
	
	/** Constructor de InfoPosicionNodoCuadro
	 * @param miCoordX Coordenada X de la posición
	 * @param miCoordY Coordenada Y de la posición
	 * @param miFila Fila del padre donde está el nodo
	 * @param miAnchuraTextoInfo Anchura del texto en la etiqueta dentro del cuadro
	 * @see InfoPosicionNodoCuadro*/
	public InfoPosicionNodoCuadro(float miCoordX, int miCoordY, Fila miFila, int miAnchuraTextoInfo) {
		// X is kept as a float so a fractional position passed here is not lost. The int overload
		// and setX only store whole values.
		super(miAnchuraTextoInfo);
		coordX = miCoordX;
		coordY = miCoordY;
		// The Fila is held by reference, so later changes made to it through its setters are seen
		// through getFila.
		fila = miFila;
	}
	
	/** Constructor de InfoPosicionNodoCuadro
	 * @param miCoordX Coordenada X de la posición
	 * @param miCoordY Coordenada Y de la posición
	 * @param miFila Fila del padre donde está el nodo
	 * @param miAnchuraTextoInfo Anchura del texto en la etiqueta dentro del cuadro
	 * @see InfoPosicionNodoCuadro*/
	public InfoPosicionNodoCuadro(int miCoordX, int miCoordY, Fila miFila, int miAnchuraTextoInfo) {
		// An int argument selects this overload, and the stored X is the same value widened to
		// float.
		super(miAnchuraTextoInfo);
		coordX = miCoordX;
		coordY = miCoordY;
		fila = miFila;
	}

	// Getters y setters
	
	/** Devuelve la coordenada X del nodo como cuadro dentro del padre
	 * @return La coordenada X del nodo como cuadro dentro del padre */
	public float getX() {
		return coordX;
	}
	
	/** Devuelve la coordenada Y del nodo como cuadro dentro del padre
	 * @return La coordenada Y del nodo como cuadro dentro del padre */
	public int getY() {
		return coordY;
	}
	
	/** Devuelve la fila del nodo como cuadro dentro del padre
	 * @return La fila del nodo como cuadro dentro del padre */
	public Fila getFila() {
		return fila;
	}
	
	/** Asigna la nueva coordenada X del nodo como cuadro dentro del padre
	 * @param miCoordX Nueva coordenada X del cuadro */
	public void setX(int miCoordX) {
		// Only whole values can be set after construction.
		coordX = miCoordX;
	}
	
	/** Asigna la nueva coordenada Y del nodo como cuadro dentro del padre
	 * @param miCoordY Nueva coordenada Y del cuadro */
	public void setY(int miCoordY) {
		coordY = miCoordY;
	}
	
	/** Asigna la nueva fila del nodo como cuadro dentro del padre
	 * @param miFila Nueva fila del cuadro */
	public void setFila(Fila miFila) {
		fila = miFila;
	}
}

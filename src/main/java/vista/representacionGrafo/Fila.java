package vista.representacionGrafo;

import excepcion.ExcepcionFila;

/** Fila : Clase que representa una fila de un cuadro de los nodos de un mapa de árboles/mapa de cuadros
 * (una parte de este). */
public class Fila {
	/** Coordenada Y inicial de la fila */
	private int coordYInicio;
	/** Altura de la fila */
	private int altura;
	
	/** Constructor de Fila
	 * @param yInicio Coordenada Y inicial de la fila
	 * @param alt Altura de la fila
	 * @throws ExcepcionFila Si hay algún error
	 * @see Fila */
	public Fila(int yInicio, int alt) throws ExcepcionFila {
		// The start is set first. setAltura does not depend on it, but setCoordYFin does.
		setCoordYInicio(yInicio);
		setAltura(alt);
	}
	
	// Getters y setters
	
	/** Devuelve la coordenada Y inicial de la fila
	 * @return La coordenada Y inicial de la fila */
	public int getCoordYInicio() {
		return coordYInicio;
	}
	
	/** Devuelve la coordenada Y final de la fila
	 * @return La coordenada Y final de la fila */
	public int getCoordYFin() {
		// The end is derived rather than stored: start 10 and height 15 give end 25.
		return coordYInicio + altura;
	}
	
	/** Devuelve la altura de la fila
	 * @return La altura de la fila */
	public int getAltura() {
		return altura;
	}
	
	/** Asigna coordenada Y inicial de la fila
	 * @param yInicio Coordenada Y inicial de la fila (mayor o igual que 0)
	 * @throws ExcepcionFila Si hay algún error
	 * @see ExcepcionFila */
	public void setCoordYInicio(int yInicio) throws ExcepcionFila {
		if (yInicio < 0) {
			throw new ExcepcionFila("coordenada Y para el inicio de la fila incorrecta "
								  + "(deben ser mayor o igual que 0): " + yInicio);
		}
		// Changing the start keeps the height, so the end moves along with it.
		coordYInicio = yInicio;
	}
	
	/** Asigna coordenada Y final de la fila
	 * @param yFin Coordenada Y final de la fila (mayor o igual que la coordenada Y inicial)
	 * @throws ExcepcionFila Si hay algún error
	 * @see ExcepcionFila */
	public void setCoordYFin(int yFin) throws ExcepcionFila {
		/* La altura no puede ser negativa */
		if (yFin - coordYInicio < 0) {
			throw new ExcepcionFila("coordenada Y para el fin de la fila incorrecta "
								  + "(deben ser mayor o igual que el inicio): " + yFin);
		}
		// This uses the current start, so set the start before the end. Start 10 and end 25 give
		// height 15, and an end equal to the start gives height 0.
		altura = yFin - coordYInicio;
	}
	
	/** Asigna la altura de la fila
	 * @param alt Altura de la fila (mayor o igual que 0)
	 * @throws ExcepcionFila Si hay algún error
	 * @see ExcepcionFila */
	public void setAltura(int alt) throws ExcepcionFila {
		/* La altura no puede ser negativa */
		if (alt < 0) {
			throw new ExcepcionFila("Altura incorrecta (debe ser mayor o igual que 0): " + alt);
		}
		altura = alt;
	}
	
}

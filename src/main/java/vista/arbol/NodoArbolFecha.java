package vista.arbol;

import excepcion.ExcepcionFecha;
import excepcion.ExcepcionNodoArbol;

import java.util.Vector;

import modelo.grafo.Fecha;

/**
 * Clase nodo de un árbol de visualización de clases con fecha (son los nodos posicionados
 * en la componente de visualización de un árbol).
 */

public class NodoArbolFecha extends NodoArbol {
	/**
	 * Fecha de la entidad (Clase, Módulo, ...) a la que representa el nodo en la componente
	 * de visualización del árbol.
	 */
	protected Fecha fecha;

	/**
     * Constructor inicializa el nodo y sus variables miembro.
     * @param miId identificador del nodo.
     * @param miIdPadre <code>null</code> o identificador del padre de este nodo.
     * @param miIdHijos <code>null</code> o vector con identificadores de los hijos de este nodo.
     * @param miFecha fecha de la entidad (Clase, Módulo, ...) a la que representa el nodo en la componente
	 *        de visualización del árbol.
     * @exception ExcepcionNodoArbol si el identificador del nodo es null o cadena vacía.
		 * @exception ExcepcionFecha si la fecha tiene valores incorrectos.
     */
	public NodoArbolFecha(String miId, String miIdPadre, Vector miIdHijos, Fecha miFecha)
		throws ExcepcionNodoArbol, ExcepcionFecha
  {
		// The parent constructor validates the id first, so a bad id throws ExcepcionNodoArbol
		// before the date is looked at.
		super(miId, miIdPadre, miIdHijos);
		// The node keeps its own Fecha built from the argument, so later changes to the caller's
		// date do not affect the node.
		fecha = new Fecha(miFecha);
  }

	/**
     * Constructor inicializa el nodo y sus variables miembro.
     * @param miId identificador del nodo.
     * @param miFecha fecha de la entidad (Clase, Módulo, ...) a la que representa el nodo en la componente
	 *        de visualización del árbol.
     * @exception ExcepcionNodoArbol si el identificador del nodo es null o cadena vacía.
		 * @exception ExcepcionFecha si la fecha tiene valores incorrectos.
     */
	public NodoArbolFecha(String miId, Fecha miFecha) throws ExcepcionNodoArbol,
      ExcepcionFecha {
		super(miId);
		fecha = new Fecha(miFecha);
  }

  /**
	 * Fecha de la entidad (Clase, Módulo, ...) a la que representa el nodo en la componente
	 * de visualización del árbol.
     * @return fecha de la entidad (Clase, Módulo, ...) a la que representa el nodo en la componente
	 * de visualización del árbol.
     */
  public Fecha getFecha(){
    // A new Fecha is handed out so the stored date cannot be changed from outside. If building the
    // copy fails, null is returned, and callers must handle that.
    try{
      return new Fecha(this.fecha);
    }
    catch(ExcepcionFecha fecha){
      return null;
    }
  }

  /**
   * Cambia la fecha de la entidad (Clase, Módulo, ...) a la que representa el nodo en la componente
	 * de visualización del árbol.
   * @param f nueva fecha de la entidad (Clase, Módulo, ...) a la que representa el nodo en la componente
	 * de visualización del árbol.
   * @exception ExcepcionFecha si <code>f</code> tiene valores incorrectos.
   */
  public void setFecha(Fecha f) throws ExcepcionFecha{

    // The field is assigned only after the copy is built, so if Fecha throws, the previous date
    // stays.
    this.fecha = new Fecha(f);
  }
}

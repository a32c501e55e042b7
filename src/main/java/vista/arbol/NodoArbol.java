package vista.arbol;

import excepcion.ExcepcionNodoArbol;

import java.util.Vector;

/**
 * Clase nodo de un árbol de visualización de clases.
 */
public class NodoArbol {

    /**
     * Identificador del nodo. El identificador no se repite para ningún nodo del árbol.
     */
    protected String id;
	/**
	 * Identificador del nodo padre. <code>""</code> si se trata del nodo raíz del árbol.
     */
    protected String idPadre;
    /**
	 * Identificadores de los nodos hijos. El vector está vacío si no tiene ninguno.
     */
    protected Vector<String> idHijos;
    /**
	 * Anchura del sub-árbol cuya raíz es este nodo, medida en cantidad de nodos hoja.
     */
    protected int anchuraSubarbol;

    /**
     * Constructor inicializa el nodo y sus variables miembro.
     * @param miId identificador del nodo.
     * @param miIdPadre <code>null</code> o identificador del padre de este nodo.
     * @param miIdHijos <code>null</code> o vector con identificadores de los hijos de este nodo.
	 * @exception ExcepcionNodoArbol si el identificador del nodo no es válido
	 *            (<code>null</code> o cadena vacía).
     */
    public NodoArbol(String miId, String miIdPadre, Vector<String> miIdHijos) throws ExcepcionNodoArbol {
        // The id is checked before anything is stored. Children are found by id, and an empty
        // string is the "no parent" marker, so no node may have a null or empty id.
        if (miId == null || miId.equals("")) {
            throw new ExcepcionNodoArbol("Identificador incorrecto al crear el nodo: <null> o cadena vacía");
        }

        this.id = miId;
        // Both setters turn null into "" and an empty vector. After construction idPadre and
        // idHijos are never null, which tienePadre, getNumHijos and tieneHijo rely on.
        setIdPadre(miIdPadre);
        setIdHijos(miIdHijos);
    }

    /**
     * Constructor inicializa el nodo y sus variables miembro.
     * @param miId identificador del nodo.
     * @exception ExcepcionNodoArbol si el identificador del nodo no es válido (<code>null</code> o cadena vacía).
     */
    public NodoArbol(String miId) throws ExcepcionNodoArbol {
        this(miId, null, null);
    }
    /**
     * Identificador del nodo.
     * @return identificador del nodo.
     */
    public String getId() {
        return id;
    }

    /**
     * Devuelve el identificador del nodo padre.
     * @return identificador del nodo padre o <code>""</code> si no tiene.
     */
    public String getIdPadre() {
        return idPadre;
    }

    /**
     * Consulta los nodos hijos del nodo.
     * @return una copia del vector con los identificadores de los nodos hijos del nodo.
     * El vector está vacío (0 hijos) si el nodo es hoja del árbol.
     */
    public Vector<String> getIdHijos() {
        // A copy is returned, so callers cannot add children without going through addIdHijo and
        // its checks.
        return (Vector<String>)idHijos.clone();
    }

    /**
     * Devuelve el número de nodos hijos que tiene el nodo.
     * @return número de nodos hijos (>=0).
     */
    public int getNumHijos() {
        return idHijos.size();
    }

    /**
     * Devuelve la anchura del árbol cuya raiz es este nodo, medida en cantidad de nodos hoja.
     * @return anchura del sub-árbol cuya raiz es este nodo, medida en cantidad de nodos hoja.
     */
    public int getAnchuraSubarbol() {
        return anchuraSubarbol;
    }

    /**
     * Averigua si el nodo tiene nodo padre.
     * @return <code>true</code> si el nodo tiene padre.
     */
    public boolean tienePadre() {
        // setIdPadre stores "" when the parent is null, so "" is the only no-parent value.
        if (idPadre.equals("")) return false;
        return true;
    }

    /**
     * Averigua si existe el nodo hijo.
     * @param idHijo identificador del nodo hijo.
     * @return <code>true</code> si el idHijo es el identificador de un nodo hijo.
     */
    public boolean tieneHijo(String idHijo) {
        // This is a linear scan, so each addIdHijo costs time in proportion to the number of
        // children.
        for (int i=0; i<idHijos.size(); i++) {
            if (idHijos.get(i).equals(idHijo)) return true;
        }
        return false;
    }

    /**
     * Cambia el identificador del nodo.
     * @param miId nuevo identificador del nodo.
     */
    public void setId(String miId) {
        this.id = miId;
    }

    /**
     * Cambia el identificador del nodo padre.
     * @param miIdPadre nuevo identificador del nodo padre,
     *                  <code>null</code> o <code>""</code> si no tiene padre.
     */
    public void setIdPadre(String miIdPadre) {
		if (miIdPadre == null) idPadre = "";
        else idPadre = miIdPadre;
    }

    /**
     * Cambia la lista de nodos hijos.
     * @param miIdHijos nuevo vector de identificadores de nodos hijos.
     *                  <code>null</code> si no tiene hijos.
     */
    public void setIdHijos(Vector<String> miIdHijos) {
        // The vector is copied, so later changes the caller makes to its own vector do not reach
        // this node.
        if (miIdHijos == null) idHijos = new Vector<String>();
        else idHijos = new Vector<String>(miIdHijos);
        // This is only an estimate until computeWidth runs: the number of direct children, never
        // less than 1. For example, 0 or 1 child gives 1 and 3 children give 3; grandchildren are
        // not counted.
        if (getNumHijos()>1) {
            anchuraSubarbol = getNumHijos();
        } else {
            anchuraSubarbol = 1;
        }
    }

    /**
     * Añade el identificador de un nuevo hijo al nodo.
     * @param idHijo identificador del nuevo hijo del nodo.
     * @exception ExcepcionNodoArbol si <code>idHijo</code> es <code>null</code> o cadena vacía,
     *	          es igual al identificador del propio nodo o ya es hijo del nodo.
     */
    public void addIdHijo(String idHijo) throws ExcepcionNodoArbol {
        if (idHijo == null || idHijo.equals("")) throw new ExcepcionNodoArbol("Identificador de nodo hijo incorrecto <null> o cadena vacía");
        if (idHijo.equals(id)) { // No es posible añadir como hijo al propio nodo
            throw new ExcepcionNodoArbol("Identificador de nodo hijo incorrecto: es el del propio nodo: " + idHijo);
        }
        if (tieneHijo(idHijo)) { // No se puede repetir el mismo identificador de un hijo
            throw new ExcepcionNodoArbol("Identificador de nodo hijo " + idHijo + " repetido en el nodo: " + id);
        }

        idHijos.add(idHijo);
        // The same rule as setIdHijos keeps the width equal to the direct-child count after each
        // addition.
        if (getNumHijos() > 1) {
            anchuraSubarbol = getNumHijos();
        } else {
            anchuraSubarbol = 1;
        }
    }

    /**
     * Función recursiva que calcula la anchura del nodo contando para ello el número de nodos hojas conectados con el actual.
     * @param a El árbol al que pertenece el nodo.
     * @return Devuelve la anchura del nodo contando para ello el número de nodos hojas conectados con el actual.
     */
    public double computeWidth(ArbolFecha a){
        // This is a post-order recursion: a leaf counts 1 and an inner node sums its children.
        // Root with leaf A and node B (leaves C, D) gives 1 + 2 = 3. The child ids must form a
        // tree, because a cycle would recurse without end.
        double anchura = 0;
        for(int i = 0; i < idHijos.size(); i++){
            NodoArbol n = a.getNodo(idHijos.get(i));
            anchura += n.computeWidth(a);
        }
        // Each child returns at least 1, so anchura is 0 only when there are no children, and then
        // the node counts as one leaf.
        if(anchura == 0){
            anchura = 1;
        }
        // The width of every visited node is stored as a side effect; the sum is a whole count, so
        // the cast drops nothing.
        anchuraSubarbol = (int)anchura;
        return anchuraSubarbol;
    }

    /**
     * Determina la anchura del subárbol cuya raíz es este nodo.
     * @param anchura Anchura del subárbol cuya raíz es este nodo.
     */
    public void setAnchuraSubarbol(int anchura){
        // Widths below 1 are raised to 1, which matches the leaf value used by computeWidth.
        if(anchura < 1){
            anchuraSubarbol = 1;
        }else{
            anchuraSubarbol = anchura;
        }
    }
}

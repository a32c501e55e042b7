package vista.representacionGrafo;

/** GraphDisplay : Interfaz para una clase que asociada a un nodo del grafo represente su información
 * gráficamente dentro de una zona asignada. Sus clases “hijas” pueden ser el mapa de árboles (mapa
 * de cuadros o TreeMap) o el diagrama de barras. */
public interface GraphDisplay {
}
